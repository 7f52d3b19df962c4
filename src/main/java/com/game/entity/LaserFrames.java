/*
 * Static holder for the laser animation frames, filled from the play atlas regions laser_1 to
 * laser_10. Each call appends another ten, so two calls give twenty frames.
 */
package com.game.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import app.scene.Assets;

public class LaserFrames {
    //帧动画用的 存放激光动画帧数
    public static Array<TextureRegion> laserFrames = new Array<>();

    // 加载激光动画帧数，总共加载10帧
    public static void loadLaserFrames() {
        for (int i = 1; i <= 10; i++) {
            laserFrames.add(Assets.getAtlasRegion("play", "laser_" + i));
        }
    }
}

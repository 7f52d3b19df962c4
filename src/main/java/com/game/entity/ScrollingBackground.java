/*
 * Full-world background image that scrolls downward by redrawing itself as a vertical stack of
 * tiles shifted by a wrapping offset.
 */
package com.game.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.scene.StageManager;

public class ScrollingBackground extends Image {

    float scrollSpeed = 900; // 滚动速度，像素/秒
    float offset = 0;

    float tileHeight = StageManager.getWorldHeight();

    public ScrollingBackground(TextureRegion region) {
        super(region);
        this.setWidth(StageManager.getWorldWidth());
        this.setHeight(tileHeight);
    }

    @Override
    public void act(float delta) {
        // 更新背景偏移
        offset = (offset - scrollSpeed * delta) % tileHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 循环绘制背景，处理偏移

        float startY = getY();
        float worldHeight = StageManager.getWorldHeight();
        // While world height still equals tileHeight, tilesAbove is 2, so drawing starts two tiles
        // above Y.
        float tilesAbove = (int) (worldHeight / tileHeight) + 1;
        float topY = startY + tilesAbove * tileHeight;
        // 绘制其他瓦片
        for (float y = topY + offset; y >= -tileHeight; y -= tileHeight) {
            setY(y);
            super.draw(batch, parentAlpha);
        }


        setY(startY);
    }
}

/*
 * Power-up pickup that takes its image, duration and id from a PowerUpType in spawn. It bounces
 * toward a random point in the world and drags a green or red particle effect along with it. spawn
 * must run before act, because act moves the particle without a null check.
 */
package com.game.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.game.play.GameWorld;
import com.game.play.actions.steering.bounce.BounceAction;
import com.game.data.PowerUpType;

import app.actors.SpriteActor;
import app.effect.particle.ParticlePool;
import app.effect.particle.ParticleActor;
import app.scene.StageManager;

public class ItemActor extends SpriteActor {
    /**
     * Shared by every item; spawn copies it into velocity, so changing it affects only items
     * spawned afterwards.
     */
    public static int speed = 200;

    //持续时长
    float duration;
    //飞行速度
    float velocity;
    int powerUpId;
    //粒子效果
    ParticleActor sprite;

    @Override
    public void act(float dt) {
        super.act(dt);
        // 设置精灵的位置为Actor的位置
        sprite.setPosition(getX(), getY());
    }

    @Override
    public void removeAndFree() {
        super.removeAndFree();

        if (sprite != null) {
            sprite.finish();
        }

    }

    // 绘制方法
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 调用父类的绘制方法
        super.draw(batch, parentAlpha);
    }

    public int getPowerUpId() {
        return powerUpId;
    }

    //返回飞行速度
    public float getVelocity() {
        return velocity;
    }

    // 方法用于在运行时生成特定类型的能符
    public void spawn(PowerUpType type) {
        // 设置图像
        setRegionFromAtlas("play", type.getName());
        this.duration = type.getDuration();
        this.velocity = speed;
        this.powerUpId = type.getId();
        // The target is a random point anywhere in the world rectangle, reached over the type's
        // duration; on a 640 by 1280 world it could be (320, 900).
        addAction(BounceAction.create(MathUtils.random(0, StageManager.getWorldWidth()), MathUtils.random(0, StageManager.getWorldHeight()), duration));
        if (type.isPositive()) {
            sprite = ParticlePool.get("itemgreen.p").spawn(GameWorld.getFxLayer(), 0, 0);
        } else {
            sprite = ParticlePool.get("itemred.p").spawn(GameWorld.getFxLayer(), 0, 0);
        }

        sprite.setScale(1);
        setScale(1);
    }


    @Override
    public void reset() {
        super.reset();
    }
}

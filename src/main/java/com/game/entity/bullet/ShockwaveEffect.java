/*
 * Timed area effect that freezes enemies: start places it and spawns a particle. Each act while
 * time remains re-queries enemies within radius and sets their speed to 0. When duration runs out,
 * it restores the speed of the enemies from the last query, finishes the particle and removes
 * itself.
 */
package com.game.entity.bullet;

import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.enemy.Creature;

import app.actors.PooledActor;
import app.effect.particle.ParticlePool;
import app.effect.particle.ParticleActor;

public class ShockwaveEffect extends PooledActor {
    ParticleActor sprite;      //粒子效果

    //持续时间
    float duration;

    //半径
    float radius;   //== size

    Array<Creature> enemies = null;
    float timer;


    @Override
    public void act(float dt) {
        super.act(dt);
        duration -= dt;
        if (duration <= 0) {
            if (sprite != null) {
                // Releases only the list from the most recent frame's query.
                releaseEnemies();

                sprite.finish();
                remove();
            }
        } else {
            timer += dt;
            enemies = GameWorld.findEnemiesNear(getX(), getY(), radius);
            // A null result also overwrites the stored list, so releaseEnemies has nothing to
            // restore if this was the last query.
            if (enemies == null) {
                System.out.println("null enemy list");
                return;
            }
            applyToEnemies();

            timer = 0;
        }


    }

    public void applyToEnemies() {
        if (enemies == null || enemies.size == 0) {
            return;
        }
        for (int i = 0; i < enemies.size; i++) {
            enemies.get(i).setSpeed(0);
        }
    }

    public void start(float x, float y, float duration, float radius) {
        this.duration = duration;
        this.radius = radius;
        setSize(radius, radius);

        sprite = ParticlePool.get("big2x2.p").spawn(GameWorld.getFxLayer(), x, y);
        // Particle scale is radius divided by 150, so a 300 radius draws at scale 2.
        sprite.setScale(radius / 150);
        setPosition(x, y);
    }

    public void releaseEnemies() {
        if (enemies == null || enemies.size == 0) {
            return;
        }
        for (int i = 0; i < enemies.size; i++) {
            enemies.get(i).resetSpeed();
        }
    }
}

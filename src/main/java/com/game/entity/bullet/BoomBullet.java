/*
 * Bullet whose tick ends it in a blast. It spawns the boom particle, frees itself, then deals the
 * fixed blastDamage to every enemy found near its position. explode and setup defer to Bullet.
 */
package com.game.entity.bullet;

import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.data.BulletType;
import com.game.enemy.Creature;

import app.effect.particle.ParticlePool;

import java.math.BigInteger;

public class BoomBullet extends Bullet {
    //爆炸伤害
    BigInteger blastDamage = new BigInteger("10");

    @Override
    public void setup(BulletType source, BigInteger baseDamage) {
        super.setup(source, baseDamage);
        new BigInteger("0");

    }

    @Override
    public void explode() {
        super.explode();

    }

    @Override
    public void tick() {
        ParticlePool.get("boom.p").spawn(GameWorld.getFxLayer(), getX(), getY());
        removeAndFree();
        //爆炸半径
        float explosionRadius = 150;
        //自动射击时
        if (GameWorld.autoFire) {
            // Auto-fire doubles the blast radius from 150 to 300.
            explosionRadius *= 2;
        }

        Array<Creature> hitEnemies = GameWorld.findEnemiesNear(getX(), getY(), explosionRadius);
        // A null enemy list ends the tick here; the particle and the removal have already happened
        // above.
        if (hitEnemies == null) return;
        for (int i = 0; i < hitEnemies.size; i++) {
            // Each hit enemy takes the fixed blastDamage of 10, not the bullet's damage field.
            hitEnemies.get(i).takeDamageFromValue(blastDamage);
        }
    }

}

/*
 * Rocket shot whose tick is an explosion. It spawns a boom particle matched to its scale, plays a
 * sound, frees itself and damages enemies in a radius tied to that scale.
 */
package com.game.entity.bullet;

import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.data.BulletType;
import com.game.data.UpgradeCosts;
import com.game.enemy.Creature;

import app.effect.particle.ParticlePool;
import app.effect.particle.ParticleActor;
import app.scene.AudioManager;

import java.math.BigInteger;

public class RocketBullet extends Bullet {

    float explosionRadius = 150;

    public RocketBullet() {
        new BigInteger("10");

    }

    @Override
    public void setup(BulletType source, BigInteger baseDamage) {

        super.setup(source, baseDamage);
        new BigInteger("0");
        System.out.println("init rocket shoot check : " + source.getTypeId() + " name: " + source.getName());
    }

    @Override
    public void tick() {

        float scale = getScaleX();
        ParticleActor sprite = ParticlePool.get("boom.p").spawn(GameWorld.getFxLayer(), getX(), getY());
        sprite.setScale(scale);
        AudioManager.playSound("boom.wav");
        removeAndFree();
        //自动射击时为1.5倍，否则按缩放比例
        float radius = GameWorld.autoFire ? 1.5f * explosionRadius : scale * explosionRadius;

        Array<Creature> hitEnemies = GameWorld.findEnemiesNear(getX(), getY(), radius);
        if (hitEnemies == null) return;
        for (int i = 0; i < hitEnemies.size; i++) {
            // Damage comes from the wing fire power cost in UpgradeCosts rather than from the
            // bullet's damage field.
            hitEnemies.get(i).takeDamageFromValue(UpgradeCosts.getInstance().getWingFirePowerCost());
        }
    }

}

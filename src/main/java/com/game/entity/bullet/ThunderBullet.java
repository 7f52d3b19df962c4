/*
 * Bullet whose tick strikes an area. It asks GameWorld for an effect at its position, deals
 * strikeDamage from UpgradeCosts to enemies within the radius, then frees itself.
 */
package com.game.entity.bullet;

import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.data.BulletType;
import com.game.data.UpgradeCosts;
import com.game.enemy.Creature;

import java.math.BigInteger;

public class ThunderBullet extends Bullet {

    Array<Creature> hitEnemies;
    float delay;
    BigInteger strikeDamage = new BigInteger("10");

    @Override
    public void act(float dt) {
        super.act(dt);
    }

    @Override
    public void setup(BulletType source, BigInteger baseDamage) {
        super.setup(source, baseDamage);
        new BigInteger("0");
        this.delay = 3;
        // strikeDamage is replaced on every setup, so its initial 10 applies only before setup runs.
        strikeDamage = UpgradeCosts.getInstance().getWingFirePowerCost();
    }

    @Override
    public void explode() {
        super.explode();
    }

    @Override
    public void tick() {
        //基础范围
        float explosionRadius = 150;
        //自动射击时放大
        if (GameWorld.autoFire) {
            // Auto-fire widens the radius from 150 to 225.
            explosionRadius *= 1.5f;
        }

        GameWorld.addFxEffect(getX(), getY(), getSpeed(), explosionRadius);


        hitEnemies = GameWorld.findEnemiesNear(getX(), getY(), explosionRadius);
        // A null enemy list returns before removeAndFree, so the bullet is not freed on that tick.
        if (hitEnemies == null) return;
        for (int i = 0; i < hitEnemies.size; i++) {
            hitEnemies.get(i).takeDamageFromValue(strikeDamage);
        }
        removeAndFree();
    }

}

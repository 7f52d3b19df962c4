/*
 * Base pooled projectile: setup picks visuals, hitbox, range and damage from a BulletType, and act
 * keeps an optional particle on the sprite. tick or explode end the bullet through removeAndFree.
 * Subclasses override setup, tick and explode and call back into these. Type ids 11, 15 and 12 get
 * special handling for particles, spinning, lifetime or hitbox shape.
 */
package com.game.entity.bullet;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.play.actions.wing.RotateAction;
import com.game.data.BulletType;
import com.game.enemy.Creature;

import app.actors.SpriteActor;
import app.effect.particle.ParticlePool;
import app.effect.particle.ParticleActor;
import app.scene.GeometryUtils;

import java.math.BigInteger;

/**
 * Pooled projectile; setup must run before act, syncBounds or tick, since source and bounds are
 * assigned there.
 */
public class Bullet extends SpriteActor {
    //子弹粒子效果
    ParticleActor particle;
    //子弹基础伤害
    public BigInteger baseDamage;
    //子弹真实伤害
    public BigInteger damage;
    //子弹对象
    public BulletType source;


    /**
     * initialRange holds the value that resetRange restores into range.
     */
    public int initialRange = 2500;
    //射程
    public int range = 300;
    /**
     * Read by getSpeed and written only by setSpeed. setup leaves it unchanged, so a pooled bullet
     * keeps the last value set.
     */
    public float speed = 3;
    /**
     * Counts tick calls since setup; only type 11 uses it, to outlive its first nine ticks.
     */
    int tickCount = 0;

    @Override
    public void act(float dt) {
        super.act(dt);
        // In this class only types 11 and 15 get a particle in setup, so other types skip this.
        if (particle != null) {
            particle.setPosition(getX(), getY());
            particle.setScale(getScaleX(), getScaleY());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }

    @Override
    public void syncBounds() {

        super.syncBounds();

        // Types 11 and 15 keep the polygon from super.syncBounds and only turn it with the actor.
        // Type 12 also halves its width scale and places it at the actor position minus the
        // polygon origin.
        if (getSource().getTypeId() == 11 || getSource().getTypeId() == 15) {
            bounds.setRotation(getRotation());
        } else if (getSource().getTypeId() == 12) {
            bounds.setScale(getScaleX() / 2f, getScaleY());
            bounds.setRotation(getRotation());
            float boundsX = getX();
            boundsX -= bounds.getOriginX();
            float boundsY = getY();
            boundsY -= bounds.getOriginY();
            bounds.setPosition(boundsX, boundsY);
        }
    }

    //旋转
    public void spin() {
        if (source.getTypeId() == 11) {
            addAction(RotateAction.create(90));
        }
    }

    //增加伤害
    public void doubleDamage() {
        // Only doubles while damage still equals baseDamage, so repeated calls do not stack. A
        // base of 5 becomes 10, and a second call leaves 10 until resetDamage restores 5.
        if (damage.equals(baseDamage))
            damage = damage.multiply(BigInteger.valueOf(2));    //伤害双倍
    }

    public BulletType getSource() {
        return source;
    }

    //获取速度
    public float getSpeed() {
        return speed;
    }

    @Override
    public void reset() {

        // Detaches the particle before the pooled actor resets, so a reused bullet never moves the
        // old effect.
        if (particle != null) particle.remove();
        particle = null;
        super.reset();
    }

    public int getRange() {
        return range;
    }

    public void setup(BulletType source, BigInteger baseDamage) {

        this.source = source;
        Rectangle hitbox = source.getHitbox();
        if (this.source.getTypeId() == 11) {
            particle = ParticlePool.get("ballpunch.p").spawn(GameWorld.getFxLayer(), 0, 0);
            setRegionFromAtlas("bullets", "blank");
            setOrigin(Align.center);
        } else if (this.source.getTypeId() == 15) {
            particle = ParticlePool.get("ballelectric.p").spawn(GameWorld.getFxLayer(), 0, 0);
            setRegionFromAtlas("bullets", "blank");
            setOrigin(Align.center);
        } else {
            //地图上子弹的名字，碰撞体积，座标在以下已经设定好了
            setRegionFromAtlas("bullets", source.getName());
            setOrigin(Align.top);
        }


        // The polygon is rebuilt from the type's hitbox on each setup, replacing any bounds from a
        // previous use.
        bounds = GeometryUtils.createPolygon(hitbox, 0);
        active = true;
        // range and initialRange both take the type's speed value, not the speed field.
        range = (int) source.getSpeed();
        initialRange = (int) source.getSpeed();
        this.baseDamage = baseDamage;
        damage = baseDamage;
        tickCount = 0;

        // Must follow the source assignment, since spin reads source to decide whether to add the
        // RotateAction.
        spin();

    }


    public void explode() {
        float explosionRadius = 150;
        Array<Creature> hitEnemies = GameWorld.findEnemiesNear(getX(), getY(), explosionRadius);
        // With a null enemy list, explode returns before spawning the boom particle or freeing the
        // bullet.
        if (hitEnemies == null) return;
        for (int i = 0; i < hitEnemies.size; i++) {
            hitEnemies.get(i).takeDamageFromValue(damage);
        }

        ParticlePool.get("boom.p").spawn(GameWorld.getFxLayer(), getX(), getY());
        removeAndFree();
    }

    public void tick() {
        tickCount++;

        // Types other than 11 are freed on their first tick. Type 11 is freed on its tenth, when
        // tickCount reaches 10.
        if (source.getTypeId() != 11) {
            removeAndFree();
        } else if (tickCount >= 10) {
            removeAndFree();
        }
    }

    public void onHit() {

    }

    public void resetDamage() {
        damage = baseDamage;
    }

    public void resetRange() {
        range = initialRange;
    }

    public void setSpeed(float speed) {

        this.speed = speed;
    }

}

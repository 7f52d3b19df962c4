/*
 * Lists every pooled actor kind as an enum constant. Each constant pairs a pool capacity with the
 * actor class to instantiate, and ActorPoolSpec exposes both. Each constant's constructor also
 * asks ClassPool for a pool of that class and size, so loading the enum prepares all twelve pools
 * at once.
 */
package com.game.entity;

import com.game.entity.bullet.BoomBullet;
import com.game.entity.bullet.Bullet;
import com.game.entity.bullet.LaserBullet;
import com.game.entity.bullet.RocketBullet;
import com.game.entity.bullet.StarActor;
import com.game.entity.bullet.ThunderBullet;
import com.game.enemy.BombEnemy;
import com.game.enemy.Creature;
import com.game.player.plane.PlayerPlane;
import com.game.player.plane.Sidekick;

import app.actors.ActorPoolSpec;
import app.scene.ClassPool;

public enum EntityType implements ActorPoolSpec {
    /**
     * capacity is the count handed to ClassPool, e.g. 600 for BULLET and 1 for PLAYER.
     */
    PLAYER("player", 1, PlayerPlane.class),
    BULLET("bullet", 600, Bullet.class),
    BOOM("boom", 200, BoomBullet.class),
    LASERBULLET("laser", 2, LaserBullet.class),
    ROCKETBULLET("rocket", 10, RocketBullet.class),
    PARTNER("partner", 1, Sidekick.class),
    ENEMY("enemy", 100, Creature.class),
    STAR("star", 200, StarActor.class),
    ITEM("item", 20, ItemActor.class),
    GOLD("gold", 100, GoldCoin.class),
    BOMB("bomb", 20, BombEnemy.class),

    BOOMTHUNDER("thunder", 100, ThunderBullet.class);

    /**
     * pools  capacity
     */
    int capacity;
    /**
     * 对象的类文件
     */
    Class entityClass;

    <T> EntityType(String name, int capacity, Class<T> entityClass) {
        // Runs once per constant when the enum class is first initialized. ClassPool.get is
        // therefore called twelve times in declaration order, PLAYER first and BOOMTHUNDER last,
        // before any caller can read a constant.
        this.capacity = capacity;
        this.entityClass = entityClass;
        ClassPool.get(entityClass, capacity);
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    @Override
    public Class getActorClass() {
        return entityClass;
    }
}

/*
 * Every interval seconds, has the attached creature heal nearby creatures: it walks the enemy
 * layer, takes those within 250 units, and asks the drainer to heal each with a callback that adds
 * 2% of the drainer's maximum health to the target. The first of the drainer's effect values caps
 * the targets per tick.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.data.BulletEffect;
import com.game.enemy.Creature;
import com.game.play.GameWorld;

import java.math.BigInteger;

public class DrainAction extends Action {

    static BigInteger multiplier = new BigInteger("2");
    static BigInteger divisor = new BigInteger("100");

    boolean started;
    Creature drainer;
    float range;
    //持续的时间间隔
    float timer, interval;

    public  static DrainAction create(float range, float interval) {
        DrainAction action = Actions.action( DrainAction.class);

        action.range = range;
        action.timer = interval;
        action.interval = interval;
        action.started = false;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if (!started) {
            started = true;
            bindActor();
        }
        timer-=delta;
        // The timer restarts from interval rather than keeping the overshoot, so the first pass
        // comes one full interval after start.
        if(timer<=0) {
            timer=interval;
            drainNearby();
        }
        return false;
    }

    public void drainNearby() {
        if(drainer==null)return;
        int maxTargets = drainer.getEffectValues()[0];

        Array<Actor> array = GameWorld.getEnemyLayer().getChildren();

        int count = 0;
        for(int i = 0; i<array.size; i++) {
            Creature target =(Creature) array.get(i);
            if(target == null) return;
            if(target == drainer)continue;
            if(target.getKind() == BulletEffect.HEALTH.ordinal())continue;
            if(distance(drainer.getX(),
                    drainer.getY(),target.getX(), target.getY())<250) {
                drainer.healTo(target, ()->{
                    // This is integer division: maximum health 5000 gives 5000 x 2 / 100 = 100,
                    // and anything under 50 gives 0.
                    target.addHealth(drainer.getMaxHealth().multiply(multiplier).divide(divisor));
                });
                count++;
            }
            // The cap is checked only after a child passes the skip tests, so the drainer itself
            // and HEALTH-kind creatures never end the scan.
            if(count >= maxTargets)
                break;

        }

    }

    float distance(float x1,float y1,float x2,float y2) {
        return Vector2.dst(x1, y1, x2, y2);
    }

    void bindActor() {
        drainer=(Creature) actor;
    }
}

/*
 * Every interval seconds, a creature below 90% health takes health from up to three other
 * creatures within 350 units. For each qualifying target it calls healFrom with a callback that
 * moves 2% of the sucker's maximum health from the target to the sucker. It passes over other
 * blood-sucking creatures and targets at 10% health or less.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.data.BulletEffect;
import com.game.enemy.Creature;
import com.game.play.GameWorld;

import java.math.BigInteger;

public class SuckAction extends Action {

    static BigInteger multiplier = new BigInteger("2");
    static BigInteger divisor = new BigInteger("100");


    float timer,interval;
    Creature sucker;
    float range;
    boolean started;

    public  static SuckAction create( float interval) {
        SuckAction action = Actions.action( SuckAction.class);
        // A random first delay between 0 and interval spreads out suckers created together.
        action.timer=MathUtils.random(0, interval);
        action.interval = interval;
        action.range = 350;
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
        if(timer<=0) {
            suckNearby();
            timer=interval;
        }
        return false;
    }

    public void suckNearby() {
        if(sucker==null)return;
        if(sucker.getHealthPercent()>=90)return;
        //过滤吸血类的敌人
        Array<Actor> array = GameWorld.getEnemyLayer().getChildren();
        int count = 0;
        for(int i = 0; i<array.size; i++) {
            Creature target =(Creature) array.get(i);
            if(target == null) continue;
            if(target == sucker)continue;
            if(target.getKind() == BulletEffect.BLOODSUCKING.ordinal())continue;
            if(target.getHealthPercent()<=10 )continue;
            if(distance(sucker.getX(), sucker.getY(),target.getX(), target.getY())>=range)continue;

            target.healFrom(sucker, ()->{
                // With maximum health 1000 the transfer is 1000 x 2 / 100 = 20; it is added to the
                // sucker and, multiplied by -1, to the target.
                BigInteger value = sucker.getMaxHealth().multiply(multiplier).divide(divisor);
                sucker.addHealth(value);
                target.addHealth(value.multiply(BigInteger.valueOf(-1)));
                System.out.println("suck "+sucker.getMaxHealth()+" "+value.toString());
            });
            // Only targets that got a healFrom call are counted, so the scan ends after the third.
            if(++count >=3)break;

        }

    }

    float distance(float x1,float y1,float x2,float y2) {
        return Vector2.dst(x1, y1, x2, y2);
    }

    public void bindActor() {
        sucker=(Creature) getActor();
    }

}

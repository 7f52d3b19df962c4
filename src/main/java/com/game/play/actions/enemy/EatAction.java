/*
 * Lets a creature periodically swallow a smaller creature it touches. After a cooldown, act opens
 * an eating window of baseTime seconds, and eatSmaller scans the enemy layer on every frame of it.
 * The first overlapping target that passes the filters is frozen, pulled onto the eater and shrunk
 * over two seconds, then removed while the eater evolves from its health. endEat closes the window
 * when it runs out or when a swallow finishes: it restores the cooldown and the window length and
 * turns the eat effect off.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.actions.RemoveActorAction;
import com.game.enemy.Creature;
import com.game.play.GameWorld;

import app.scene.actions.effects.EffectFactory;

public class EatAction extends Action {

    boolean started;

    Creature eater;
    float remainingTime;
    float baseTime;
    float cooldown;
    float baseCooldown;
    boolean eating = false;

    public  static EatAction create(  float baseCooldown, float baseTime) {
        EatAction action = Actions.action( EatAction.class);

        action.baseCooldown = baseCooldown;
        action.baseTime = baseTime;
        action.started = false;
        action.eating = false;
        action.remainingTime = baseTime;
        // A random first cooldown between 0 and baseCooldown keeps eaters created together from
        // opening their windows on the same frame.
        action.cooldown = MathUtils.random(0, baseCooldown);
        return action;
    }



    @Override
    public boolean act(float delta) {
        if (!started) {
            started = true;
            bindActor();
        }

        cooldown -= delta;
        if(cooldown <= 0) {

            // The eating flag makes startEat run once per window rather than every frame.
            if(!eating)
                startEat();

            remainingTime-=delta;
            if(remainingTime > 0){
                eatSmaller();
            }else{
                endEat();
            }

        }
        return false;
    }

    public void eatSmaller() {
        if(eater == null) return;

        Array<Actor> array = GameWorld.getEnemyLayer().getChildren();
        //过滤敌人，筛选敌人的等级比自己低的
        for(int i = 0; i < array.size; i++) {
            Creature target =(Creature) array.get(i);
            if(target == null) continue;
            if(target == eater)continue;
            if(target.isFrozen())continue;
            if(target.getKind() == eater.getKind())continue;
            // An eater of tier 3 or higher skips every target, while equal tiers may eat each
            // other.
            if(eater.getTier() >= 3)continue;
            if(eater.getTier() < target.getTier())continue;
            if(eater.overlaps(target) == false) continue;

            System.out.println("eat");
            //冻结自己
            eater.setActive(false);
            float originSpeed = eater.getSpeed();
            // Subtracting a frame delta from Float.MAX_VALUE leaves it unchanged, so the cooldown
            // set below cannot count down to zero.
            eater.setSpeed(0);
            // The window stays shut until this swallow ends and endEat restarts the cooldown.
            cooldown = Float.MAX_VALUE;

            //冻结敌人
            target.setBlocked(true,eater);
            // Clearing the target's actions stops its own behaviour, so the moveTo below is the
            // only thing moving it.
            target.clearActions();
            target.setActive(false);
            target.addAction(Actions.sequence(
                    Actions.run(() -> {
                        int eaterZ = eater.getZIndex();
                        int targetZ = target.getZIndex();
                        // Indexes are swapped only when the eater is drawn above the target, so
                        // the target ends up drawn over the eater while it is pulled in.
                        if(eaterZ > targetZ){
                            target.setZIndex(eaterZ);
                            eater.setZIndex(targetZ);
                            System.out.println("change zid");
                        }
                    }),
                    Actions.parallel(
                            Actions.moveTo(eater.getX(),eater.getY(), 2f),
                            EffectFactory.create(2f),
                            Actions.scaleTo(target.getScaleX()/2f, target.getScaleY()/2f, 2f)
                    ),
                    Actions.run(()->{
                        eater.setActive(true);
                        //改变自身
                        eater.evolve(target.getHealth());

                        //删除敌人
                        target.addAction(RemoveActorAction.create());

                        // originSpeed was read before the eater was stopped, so this gives back
                        // its pre-swallow speed.
                        eater.setSpeed(originSpeed);
                        endEat();
                    })

                    ));

            // At most one target is swallowed per call.
            return;

        }


    }


    public void endEat() {

        System.out.println("end eat");
        eating = false;
        cooldown = baseCooldown;
        remainingTime = baseTime;

        eater.setEatEffect(false);
    }


    void bindActor(){
        eater = (Creature) actor;
    }

    public void startEat() {
        System.out.println("start eat");
        eating = true;
        eater.setEatEffect(true);
    }

}

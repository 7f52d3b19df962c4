/*
 * Shields the attached creature for activeDuration seconds, then leaves it unshielded for restTime
 * seconds, in a loop that begins after initRestTime.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class TimedFlagAction extends Action {
    float restTime,activeDuration;

    float restTimer = 0;
    float activeTimer = 0;
    boolean active = false;

    boolean started;

    public static TimedFlagAction create( float initRestTime, float restTime, float activeDuration) {
        TimedFlagAction action = Actions.action(TimedFlagAction.class);

        action.activeDuration = activeDuration;
        action.restTime = restTime;
        action.started = false;
        action.restTimer = initRestTime;
        action.activeTimer = 0;
        action.active = false;

        return action;
    }



    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            bindActor();
        }
        restTimer -= delta;
        // activeTimer starts at 0, so the first frame past the initial rest goes straight to
        // deactivate, which loads the real timers; with initRestTime 2, restTime 3 and
        // activeDuration 1, the shield first goes up at 5 s and drops at about 6 s.
        if(restTimer <= 0){
            activeTimer -= delta;
            if(activeTimer < 0){
                //时间到 结束护盾并进入restTime倒计时
                deactivate();
            } else{
                if(active == false)
                    activate();
                //否则保持护盾
            }
        }
        return false;
    }


    void activate() {
        active = true;
        //标记enemy无敌
        ((Creature)getActor()).setShielded(true);

    }
    void deactivate() {
        active = false;
        restTimer = restTime;
        activeTimer = activeDuration;

        ((Creature)getActor()).setShielded(false);
      }



    public void bindActor() {
        // This only casts the actor; activate and deactivate fetch the creature again through
        // getActor.
        Creature creature = (Creature) getActor();

    }


}

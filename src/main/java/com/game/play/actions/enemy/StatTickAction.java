/*
 * Cycles the attached creature's speed: it holds baseValue for highDuration seconds, then adds 2
 * on every frame for lowDuration seconds, then resets to baseValue.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class StatTickAction extends Action {

    float highDuration,lowDuration, amount, stepTimer=0,baseValue=0, phaseTimer=0;

    public  static StatTickAction create( float highDuration, float lowDuration,  float amount,float baseValue) {
        StatTickAction action = Actions.action( StatTickAction.class);
        action.highDuration=highDuration;
        action.lowDuration=lowDuration;
        action.amount=amount;
        action.baseValue=baseValue;
        return action;
    }

    @Override
    public boolean act(float delta) {


        stepTimer-=delta;
        if(stepTimer<=0) {
            phaseTimer-=delta;
            if(phaseTimer<0){
                resetStat();

            }else{
                // The rise depends on frame rate: at 60 frames per second, a lowDuration of 0.5
                // gives about 30 steps, so the speed ends roughly 60 above base before the reset.
                increaseStat(  );

            }
        }
        return false;
    }

    void increaseStat() {

        ((Creature)getActor()).setSpeed((int) (((Creature)getActor()).getSpeed()+2));

    }
    void resetStat() {

        ((Creature)getActor()).setSpeed((int) baseValue);
        stepTimer=highDuration;
        phaseTimer=lowDuration;

    }

}

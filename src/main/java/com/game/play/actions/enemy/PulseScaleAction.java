/*
 * Pulses the attached actor's scale in a loop: it holds baseScale for highDuration seconds, then
 * sets baseScale + scaleDelta on each frame for lowDuration seconds, then drops back.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class PulseScaleAction extends Action {

    float highDuration,lowDuration, scaleDelta, stepTimer=0,baseScale=0, phaseTimer=0;

    public  static PulseScaleAction create( float highDuration, float lowDuration,  float scaleDelta,float baseScale) {
        PulseScaleAction action = Actions.action( PulseScaleAction.class);
        action.highDuration=highDuration;
        action.lowDuration=lowDuration;
        action.scaleDelta=scaleDelta;
        action.baseScale=baseScale;
        return action;
    }

    @Override
    public boolean act(float delta) {


        // Both timers start at 0, so the first frame calls scaleDown; with high 1, low 0.5, delta
        // 0.2 and base 1, the actor sits at 1.0 for a second, then at 1.2 for half a second.
        stepTimer-=delta;
        if(stepTimer<=0) {
            phaseTimer-=delta;
            if(phaseTimer<0){
                scaleDown();

            }else{
                scaleUp(  );

            }
        }
        return false;
    }

    void scaleUp( ) {

        getActor().setScale(baseScale+scaleDelta);

    }
    void scaleDown() {

        ((Creature)getActor()).setScale(baseScale);
        stepTimer=highDuration;
        phaseTimer=lowDuration;

    }

}

/*
 * Turns on the exploding flag of the Creature it is attached to on its first frame and then stays
 * on the actor without completing. create stores an initial rest, an active time and a rest time,
 * while act only counts timer down after that first frame.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class FlagToggleAction extends Action {
    float activeTime,restTime;
    Creature unit;

    float remainingRest;
    boolean started=false;
    float timer = 0;


    public static FlagToggleAction create( float initRestTime, float activeTime, float restTime) {
        FlagToggleAction flagToggleAction = Actions.action(FlagToggleAction.class);

        flagToggleAction.remainingRest = initRestTime;
        flagToggleAction.activeTime = activeTime;
        flagToggleAction.restTime = restTime;
        flagToggleAction.started = false;

        return flagToggleAction;
    }



    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            bindAndEnable();
        }
        timer -= delta;


        return false;
    }

    public void bindAndEnable() {
        unit =(Creature) getActor();
        unit.setExploding(true);
    }

}

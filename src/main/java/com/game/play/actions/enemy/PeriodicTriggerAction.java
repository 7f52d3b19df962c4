/*
 * Calls rush on the attached creature every interval seconds, and stops once the count passes the
 * clone cap, which is read from the game config on each tick.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.data.GameConfig;
import com.game.enemy.Creature;

public class PeriodicTriggerAction extends Action {
    float timer, interval;
    Creature unit;
    int count;
    boolean started;

    public static PeriodicTriggerAction create(float interval) {
        PeriodicTriggerAction action = Actions.action(PeriodicTriggerAction.class);

        action.timer = interval;
        action.interval = interval;
        action.started = false;
        action.count = 0;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if(!started) {
            bindActor();
            started = true;
        }

        timer-= delta;
        // With a cap of 2, rushes fire at counts 0, 1 and 2, three in all; the first comes one
        // full interval after start.
        if(timer<=0 && count <= GameConfig.getMaxCloneEnemy()) {

            unit.rush();
            timer = interval;
            count++;
        }

        return false;
    }


    public void bindActor() {
        unit =(Creature)getActor();
    }


}

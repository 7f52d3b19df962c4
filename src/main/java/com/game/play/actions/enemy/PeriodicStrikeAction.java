/*
 * Every interval seconds, makes the attached creature spawn a smaller one, up to a cap from the
 * game config that is read on each tick.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.data.GameConfig;
import com.game.enemy.Creature;

public class PeriodicStrikeAction extends Action {
    float timer, interval;
    Creature unit;
    int count;
    boolean started;

    public static PeriodicStrikeAction create(float interval) {
        PeriodicStrikeAction action = Actions.action(PeriodicStrikeAction.class);

        action.timer = interval;
        action.interval = interval;
        action.started = false;
        action.count = 0;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            bindActor();
        }

        timer-= delta;
        // count starts at 0 and the test is <=, so a cap of 3 allows four spawns; after that the
        // timer keeps falling and nothing more fires.
        if(timer<=0 && count <= GameConfig.getMaxShootEnemy()) {
            timer = interval;
            unit.spawnSmaller();
            count++;
        }

        return false;
    }


    public void bindActor() {
        unit =(Creature)getActor();
    }


}

/*
 * Sets the healing flag on the Creature it is attached to, once, on its first frame, then keeps
 * returning false, so it never completes.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class EnableAction extends Action {
    Creature unit;
    boolean started=false;

    public static EnableAction create( ) {
        EnableAction enableAction = Actions.action(EnableAction.class);

        // Clearing the flag makes a pooled instance set the flag again on its next actor.
        enableAction.started = false;
        return enableAction;
    }

    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            enableUnit();
        }

        return false;
    }

    public void enableUnit() {
        unit =(Creature) getActor();
        unit.setHealing(true);
    }
}

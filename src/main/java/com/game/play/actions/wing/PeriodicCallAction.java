/*
 * Calls fireAtRandomTarget on its SubWing actor each time the accumulated time reaches the
 * interval, and never finishes.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.wing.SubWing;

public class PeriodicCallAction extends Action {

    float interval = 5f;
    float elapsed = 0f;

    public PeriodicCallAction() {

    }

    public static PeriodicCallAction create(float value) {
        PeriodicCallAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions
                .action(PeriodicCallAction.class);
        // The interval is fixed at 0.185 s, about 11 frames at 60 fps, and the argument is not
        // read.
        action.interval = 0.185f;
        return action;
    }

    @Override
    public boolean act(float delta) {
        elapsed += delta;
        if (elapsed >= interval) {
            ((SubWing) getActor()).fireAtRandomTarget();
            elapsed = 0;
        }
        return false;
    }
}

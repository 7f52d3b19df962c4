/*
 * Calls fireByType on its SubWing actor each time the accumulated time reaches the interval, and
 * never finishes.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.wing.SubWing;

public class IntervalCallAction extends Action {

    float interval = 5f;
    float elapsed = 0f;

    public IntervalCallAction() {

    }

    public static IntervalCallAction create(float interval) {
        IntervalCallAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions
                .action(IntervalCallAction.class);
        action.interval = interval;
        action.elapsed = 0;
        return action;
    }

    @Override
    public boolean act(float delta) {
        elapsed += delta;
        if (elapsed >= interval) {
            ((SubWing) getActor()).fireByType();
            // Zeroing the clock instead of subtracting the interval drops the overshoot, so each
            // real period runs a little past the interval.
            elapsed = 0;
        }
        return false;
    }

}

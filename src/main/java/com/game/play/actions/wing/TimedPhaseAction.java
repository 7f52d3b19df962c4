/*
 * Moves its SubWing between wing mode and a follow-shoot phase on timers. After riseTime seconds
 * with enemies present, it calls onFollowShoot. After holdTime seconds in that phase, or once the
 * enemies are gone, it calls startWing again and clears the focus. unit is cached when the action
 * is attached, so act can use it on the first frame. act never returns true.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;
import com.game.util.FocusManager;
import com.game.wing.SubWing;

public class TimedPhaseAction extends Action {

    float riseTime;
    float holdTime;
    float elapsed = 0f;
    boolean active = false;
    SubWing unit;

    /**
     * Fields are reset here because instances come from the Actions pool.
     */
    public static TimedPhaseAction create(float riseTime, float holdTime, int fallTime) {
        TimedPhaseAction action = Actions.action(TimedPhaseAction.class);
        action.holdTime = holdTime;
        action.riseTime = riseTime;
        action.elapsed = 0f;
        action.active = false;
        return action;
    }

    @Override
    public boolean act(float delta) {
        // With no enemies it calls startWing every frame and holds the clock at zero, so the rise
        // wait restarts when enemies appear. A running follow-shoot phase is ended below first.
        if (!active && GameWorld.getEnemyLayer().getChildren().size == 0) {
            unit.startWing();
            elapsed = 0f;
            return false;
        }

        elapsed += delta;
        // Strict comparisons mean riseTime 2 and holdTime 3 give just over 2 s of wing mode, then
        // just over 3 s of follow-shoot.
        if (elapsed > riseTime && !active) {
            unit.onFollowShoot();
            active = true;
            elapsed = 0f;
        }

        // When the phase has just started, elapsed was zeroed above, so this check waits a full
        // holdTime.
        if (elapsed > holdTime && active) {
            unit.startWing();
            FocusManager.getInstance().setFocus(null);
            active = false;
            elapsed = 0f;
        }

        if (active && GameWorld.getEnemyLayer().getChildren().size == 0) {
            unit.startWing();
            FocusManager.getInstance().setFocus(null);
            active = false;
            elapsed = 0f;
        }

        return false;
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        unit = (SubWing) this.getActor();
    }
}

/*
 * Spins its actor without end at a fixed rate in degrees per second.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RotateAction extends Action {
    float speed;

    public RotateAction() {}

    public static RotateAction create(float speedDegPerSec) {
        RotateAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(RotateAction.class);
        action.speed = speedDegPerSec;
        return action;
    }

    @Override
    public boolean act(float delta) {
        // Rotation adds up without wrapping; at 90 deg/s and delta 0.016, each frame adds 1.44
        // degrees.
        getActor().setRotation(getActor().getRotation() + speed * delta);
        return false;
    }
}

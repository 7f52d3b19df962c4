/*
 * Keeps its actor at one of four corner points below the player plane. On every frame it queues a
 * fresh 0.3 s linear moveTo from the plane's current position, so the actor trails the plane, and
 * it never finishes. The offset tables are built on the first act, when the player is read.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;
import com.game.player.plane.PlayerPlane;

public class MoveToCornerAction extends Action {
    boolean initialized;
    PlayerPlane anchor;
    int index;
    float[] offsetX;
    float[] offsetY;

    public MoveToCornerAction() {
        this.initialized = false;
    }

    public static MoveToCornerAction create(int corner) {
        MoveToCornerAction action = Actions.action(MoveToCornerAction.class);
        action.index = corner;
        action.initialized = false;
        return action;
    }

    private void init() {
        anchor = GameWorld.getPlayer();

        offsetX = new float[] { 128, 42, 42, 128 };
        offsetY = new float[] { 105, 90, 90, 105 };
    }

    @Override
    public boolean act(float delta) {
        if (!initialized) {
            initialized = true;
            init();
        }

        // The tables hold four entries, so index runs 0..3. Indices 0 and 1 sit left of the plane
        // and 2 and 3 sit right. 0 and 3 are outer (128 across, 105 down) and 1 and 2 are inner
        // (42 across, 90 down); with the plane at (400, 300), index 0 aims at (272, 195).
        if (index <= 1)
            getActor().addAction(
                    Actions.moveTo(anchor.getX() - offsetX[index], anchor.getY() - offsetY[index], 0.3f,
                            Interpolation.linear));
        else
            getActor().addAction(
                    Actions.moveTo(anchor.getX() + offsetX[index], anchor.getY() - offsetY[index], 0.3f,
                            Interpolation.linear));
        return false;
    }
}

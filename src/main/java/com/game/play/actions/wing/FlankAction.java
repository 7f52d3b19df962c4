/*
 * Keeps a wing unit flanking the player plane. On every frame it queues a 0.1 s linear moveTo
 * toward a point 150 above the plane and 100 to its left or right, with the side chosen by slot
 * index. Setup waits for the first act because the actor and the player are read then. act never
 * returns true, so the action runs until it is removed.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;
import com.game.player.plane.PlayerPlane;
import com.game.wing.SubWing;

public class FlankAction extends Action {
    boolean initialized;
    PlayerPlane anchor;
    int side;
    float[] offsets;
    SubWing unit;

    public FlankAction() {
        this.initialized = false;
    }

    public static FlankAction create(int slotIndex) {
        FlankAction action = Actions.action(FlankAction.class);
        action.side = slotIndex;
        action.initialized = false;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if (!initialized) {
            initialized = true;
            init();
        }

        // Slot 1 reads offsets[0] and moves left, while slot 2 reads offsets[1] and moves right.
        // With the plane at (400, 300), slot 1 aims at (300, 450).
        if (side < 2)
            unit.addAction(
                    Actions.moveTo(anchor.getX() - offsets[side - 1], anchor.getY() + 150, 0.1f, Interpolation.linear));
        else
            unit.addAction(
                    Actions.moveTo(anchor.getX() + offsets[side - 1], anchor.getY() + 150, 0.1f, Interpolation.linear));
        return false;
    }

    public void init() {
        anchor = GameWorld.getPlayer();
        offsets = new float[] { 100, 100 };
        unit = (SubWing) getActor();
        unit.showMoveSprite();
    }
}

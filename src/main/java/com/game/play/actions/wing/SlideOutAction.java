/*
 * Keeps its SubWing just beside the anchor plane. On the first act it marks the unit active
 * according to side. On every frame after that it queues a 0.3 s linear moveTo to a point 20 past
 * the plane's half width on the chosen side. The point sits slightly below the plane by an amount
 * set by index. It never finishes, and it only idles while the anchor is null.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.player.plane.PlayerPlane;
import com.game.wing.SubWing;

public class SlideOutAction extends Action {
    boolean initialized;
    PlayerPlane anchor;
    int index;
    float targetY;
    boolean toLeft;
    SubWing unit;

    public SlideOutAction() {
        this.initialized = false;
    }

    public static SlideOutAction create(PlayerPlane anchor, int index, boolean toLeft) {
        SlideOutAction action = Actions.action(SlideOutAction.class);
        action.toLeft = toLeft;
        action.anchor = anchor;
        action.index = index;
        action.initialized = false;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if (!initialized) {
            initialized = true;
            init();
        }

        // The local copy shadows the field. A null anchor leaves the action idle instead of
        // queuing moves.
        Actor anchor = this.anchor;
        if (anchor == null) {
            return false;
        }

        // Indices 0..2 drop 10 below the anchor's y, and any higher index drops 40.
        if (index < 3)
            targetY = anchor.getY() - 10;
        else
            targetY = anchor.getY() - 40;
        // With the anchor at x 400 and width 100, the left target x is 400 - 50 - 20 = 330 and the
        // right one is 470.
        if (toLeft)
            getActor().addAction(Actions.moveTo(anchor.getX() - anchor.getWidth() / 2 - 20, targetY, 0.3f,
                    Interpolation.linear));
        else
            getActor().addAction(Actions.moveTo(anchor.getX() + anchor.getWidth() / 2 + 20, targetY, 0.3f,
                    Interpolation.linear));
        return false;
    }

    public void init() {
        unit = (SubWing) getActor();
        targetY = 0;
        if (unit == null)
            return;
        // The active flag follows the side: true when sliding left, false when sliding right.
        unit.setActive(toLeft);
    }
}

/*
 * Lazily created single instance that drives a gdx-ai Formation. Members join and leave through
 * register and unregister. update moves the formation's anchor to the focused actor and recomputes
 * every member's slot.
 */
package com.game.util;

import com.badlogic.gdx.ai.fma.Formation;
import com.badlogic.gdx.ai.fma.patterns.DefensiveCircleFormationPattern;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The creature the sub-wings swarm around. Every registered SteeringAction is a formation member
 * whose target location is a slot on a circle around the focused creature.
 */
public class FocusManager {
    private static FocusManager instance;

    private final SteeringAction.TargetLocation anchor = new SteeringAction.TargetLocation();
    /**
     * Slots lie on a circle pattern with member radius 120 around the anchor.
     */
    @SuppressWarnings("unchecked")
    private final Formation<Vector2> formation = new Formation<Vector2>(anchor, new DefensiveCircleFormationPattern<Vector2>(120));
    private Actor focus;

    public static FocusManager getInstance() {
        if (instance == null) instance = new FocusManager();
        return instance;
    }

    public void register(SteeringAction member) {
        formation.addMember(member);
    }

    public void unregister(SteeringAction member) {
        formation.removeMember(member);
    }

    @SuppressWarnings("unchecked")
    public Location<Vector2> getTarget() {
        return anchor;
    }

    public void update() {
        // A focus that was never set, or that was removed from its parent, turns the anchor off
        // and leaves the slots where they were.
        if (focus == null || focus.getParent() == null) {
            anchor.active = false;
            return;
        }
        anchor.active = true;
        anchor.position.set(focus.getX(), focus.getY());
        formation.updateSlots();
    }

    public void setFocusTarget(Actor target) {
        focus = target;
        // The active flag changes at once, but the anchor position moves only on the next update.
        anchor.active = target != null;
    }

    public void setFocus(Actor target) {
        setFocusTarget(target);
    }
}

/*
 * Timed buff that boosts enemy speeds on start and restores them through
 * GameWorld.resetEnemySpeeds when the duration runs out.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class PauseBuff extends TimedBuffAction {

    public static PauseBuff create(BuffData data) {
        PauseBuff action = Actions.action(PauseBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        GameWorld.resetEnemySpeeds();
    }

    @Override
    public void onStart() {
        // super.onStart runs before the boost, so target is set first.
        super.onStart();
        GameWorld.boostEnemySpeeds();
    }
}

/*
 * Timed buff that marks GameWorld.player as in a buff for its duration and clears that mark when
 * it ends.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class LockBuff extends TimedBuffAction {
    public static LockBuff create(BuffData data) {
        LockBuff action = Actions.action(LockBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        GameWorld.player.setInBuff(false);

    }

    @Override
    public void onStart() {
        // The base onStart runs first; the player flag itself goes through GameWorld.player.
        super.onStart();
        GameWorld.player.setInBuff(true);

    }

}

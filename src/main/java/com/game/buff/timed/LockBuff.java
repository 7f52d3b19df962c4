package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class LockBuff extends TimedBuffAction {
    /**
     * Fields are reset because the instance may come from the pool.
     */
    public static LockBuff create(BuffData p) {
        LockBuff action = (LockBuff) Actions.action(LockBuff.class);
        action.data = p;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        // Clears the in-buff flag set in onStart, after the buff slot is released.
        GameWorld.player.setInBuff(false);

    }

    @Override
    public void onStart() {
        super.onStart();
        GameWorld.player.setInBuff(true);

    }

}

/*
 * Timed buff that creates a partner through GameWorld when it starts and makes the partner leave
 * when the duration ends.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class ResetBuff extends TimedBuffAction{

    public static ResetBuff create(BuffData data) {
        ResetBuff action = Actions.action(ResetBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        // The base onEnd clears the buff's slot before the partner leaves.
        super.onEnd();
        GameWorld.partnerLeave();

    }

    @Override
    public void onStart() {
        super.onStart();
        GameWorld.createPartner();

    }




}

package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class HealBuff extends TimedBuffAction{
    public static HealBuff create(BuffData p) {
        HealBuff action = (HealBuff) Actions.action(HealBuff.class);
        action.data = p;
        action.started = false;
        return action;
    }


    @Override
    public void onEnd(){
        super.onEnd();
        // Undoes enableAutoFire from onStart.
        target.disableAutoFire();

    }

    @Override
    public void onStart() {
        // Must come before the target call, since super.onStart assigns target.
        super.onStart();

        target.enableAutoFire();
    }
}

/*
 * Timed buff that enables the player plane's auto-fire on start and disables it when the duration
 * runs out.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class HealBuff extends TimedBuffAction{
    public static HealBuff create(BuffData data) {
        HealBuff action = Actions.action(HealBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }


    @Override
    public void onEnd(){
        super.onEnd();
        target.disableAutoFire();

    }

    @Override
    public void onStart() {
        // super.onStart assigns target before it is used.
        super.onStart();

        target.enableAutoFire();
    }
}

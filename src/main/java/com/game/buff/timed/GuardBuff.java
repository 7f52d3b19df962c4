/*
 * Timed buff that, while active, makes the player plane's bullets homing and doubles them, then
 * halves them and turns homing off at the end.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GuardBuff extends TimedBuffAction{

    public static GuardBuff create(BuffData data) {
        GuardBuff action = Actions.action(GuardBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        target.setHoming(false);

        target.halveBullets();
    }
    @Override
    public void onStart() {
        // target is assigned by super.onStart, so it is used only after that call.
        super.onStart();

        target.setHoming(true);
        target.doubleBullets();
    }
}

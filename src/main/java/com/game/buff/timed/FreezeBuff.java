/*
 * Timed buff that sets the player plane shielded for its duration and clears the shield when it
 * ends.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FreezeBuff extends TimedBuffAction {
    public static FreezeBuff create(BuffData data) {
        FreezeBuff action = Actions.action(FreezeBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        target.setShielded(false);

    }

    @Override
    public void onTick(float delta){
        super.onTick(delta);
    }

    @Override
    public void onStart() {
        // super.onStart must run first because it assigns target.
        super.onStart();


        target.setShielded(true);
    }
}

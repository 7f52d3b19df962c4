/*
 * Timed buff that turns GameWorld auto-fire on in onStart and off in onEnd, after the base hooks
 * run.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class FlagBuff extends TimedBuffAction {

    public static FlagBuff create(BuffData data) {
        // The pooled instance gets started reset, so onStart fires again on reuse.
        FlagBuff action = Actions.action(FlagBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        GameWorld.setAutoFire(false);

    }

    @Override
    public void onTick(float delta){
        super.onTick(delta);
    }

    @Override
    public void onStart() {
        super.onStart();

        GameWorld.setAutoFire(true);




    }
}

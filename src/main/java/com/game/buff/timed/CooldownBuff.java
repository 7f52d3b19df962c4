/*
 * Timed buff that calls GameWorld.growEnemies when it starts and GameWorld.spinEnemies when it
 * ends, right after the base class clears the buff's slot.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class CooldownBuff extends TimedBuffAction {


    public static CooldownBuff create(BuffData data) {
        // The pooled instance gets started reset, so onStart fires again when it is reused.
        CooldownBuff action = Actions.action(CooldownBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        GameWorld.spinEnemies();

    }

    @Override
    public void onTick(float delta){
        super.onTick(delta);

    }

    @Override
    public void onStart() {
        super.onStart();

        GameWorld.growEnemies();




    }
}

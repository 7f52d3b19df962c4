/*
 * Timed buff that switches GameWorld gold mode on when it starts and off when its duration ends.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;

public class ModeBuff extends TimedBuffAction{

    public static ModeBuff create(BuffData data) {
        ModeBuff action = Actions.action(ModeBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        GameWorld.setGoldMode(false);

    }

    @Override
    public void onTick(float delta){
        super.onTick(delta);

    }

    @Override
    public void onStart() {
        // super.onStart runs first so target is set like in every other buff.
        super.onStart();

        GameWorld.setGoldMode(true);

    }
}

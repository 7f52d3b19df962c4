/*
 * Timed buff that slows the enemies on start, restores their speeds through
 * GameWorld.resetEnemySpeeds when it ends, and logs the remaining duration every tick.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.Logger;
import com.game.play.GameWorld;

public class LogBuff extends TimedBuffAction {
    public static LogBuff create(BuffData data) {
        LogBuff action = Actions.action(LogBuff.class);
        action.data = data;
        action.started = false;
        return action;
    }

    @Override
    public void onEnd(){
        super.onEnd();
        GameWorld.resetEnemySpeeds();

    }


    @Override
    public void onTick(float delta){
        // The base class has already reduced data.duration, so the log shows the time left after
        // this frame.
        super.onTick(delta);

        Logger.info("on buff: " + data.duration);
    }

    @Override
    public void onStart() {
        super.onStart();
    GameWorld.slowEnemies();


    }
}

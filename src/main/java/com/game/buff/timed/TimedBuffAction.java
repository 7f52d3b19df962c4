/*
 * Base for timed buffs on the player plane. act calls onStart once, then each frame subtracts
 * delta from data.duration and calls onTick while time remains. Once duration reaches 0 or below,
 * act calls onEnd and returns true, which ends the action. Subclasses call super in each hook:
 * onStart sets target to the player, and onEnd clears the buff's slot by type.
 */
package com.game.buff.timed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.play.GameWorld;
import com.game.player.plane.PlayerPlane;

public class TimedBuffAction extends Action {
    protected PlayerPlane target;
    protected BuffData data;
    protected boolean started;

    public void onEnd(){
        GameWorld.clearBuffSlot(data.type);
    }

    @Override
    public boolean act(float delta) {
        if(!started){
            started = true;
            // onStart runs before the null check below and reads data, so data must be set by
            // create.
            onStart();
        }

            if(data == null){
                return true;
            }
        // This changes the shared BuffData; for example 3 s at 0.5 s frames reaches 0 on the sixth
        // frame, which ends the buff.
        data.duration -= delta;

        System.out.println("check data duration: " + data.duration);

            if (data.duration > 0) {
                onTick(delta);
            } else {
                onEnd();
                return true;
            }
            return false;
    }

    public void onStart(){
        target = GameWorld.getPlayer();
        System.out.println("check time data buff: " + data.duration);
    }

    public void onTick(float delta){

    }

    /**
     * Remaining seconds, counted down in place, and the slot type passed to
     * GameWorld.clearBuffSlot.
     */
    public static class BuffData{
        public float duration;
        public int type;
    }
}

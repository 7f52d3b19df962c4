/*
 * Steers the actor it is attached to straight at a Creature at 600 units per second, turning it
 * with the heading each frame, and finishes once the gap is under 5 or over 500 units.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class ChaseAction extends Action {
    Creature target;
    Actor chaser;
    boolean started=false;
    float speed = 600;
    public static ChaseAction create(Creature target) {
        ChaseAction chaseAction = Actions.action(ChaseAction.class);
        chaseAction.target = target;

        // Actions.action can hand back a pooled instance still marked as started; clearing the
        // flag makes the first act rebind chaser to the current actor.
        chaseAction.started = false;
        return chaseAction;
    }

    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            bindActor();
        }
        //一直跟着目标，方向更迭
        float distance = Vector2.dst(chaser.getX(), chaser.getY(), target.getX(), target.getY());
        if(distance<5)return true;
        if(distance>500)return true;// 距离太远不追击，return true

        // The heading is in degrees from 0 to 360: a target straight below gives atan2 = -pi/2, so
        // -90 + 360 = 270.
        float targetAngle = (MathUtils.atan2(target.getY()-chaser.getY(), target.getX()-chaser.getX())/MathUtils.PI*180+360)%360;
        //匀速运动 (Uniform Rectilinear Motion)
        float moveX= speed*MathUtils.cosDeg(targetAngle)*delta;
        float moveY= speed*MathUtils.sinDeg(targetAngle)*delta;

        chaser.moveBy(moveX,moveY);
        chaser.setRotation(targetAngle+90);

        return false;
    }


    public void bindActor() {
        this.chaser = getActor();
    }

}

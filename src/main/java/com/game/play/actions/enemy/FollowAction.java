/*
 * Moves the attached actor straight toward the player plane at 600 units per second and faces it
 * along that heading; it completes when the plane is closer than 5 or farther than 500 units.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.player.plane.PlayerPlane;

public class FollowAction extends Action {
    PlayerPlane target;
    Actor follower;
    boolean started=false;
    float speed = 600;
    public static FollowAction create(PlayerPlane target) {
        FollowAction followAction = Actions.action(FollowAction.class);
        followAction.target = target;

        followAction.started = false;
        return followAction;
    }

    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            // Binding waits for the first act because getActor is only set once the action has
            // been added to an actor.
            bindActor();
        }
        //随着目标
        float distance = Vector2.dst(follower.getX(), follower.getY(), target.getX(), target.getY());
        if(distance<5)return true;
        if(distance>500)return true;// 距离太远不跟踪了，return true

        float targetAngle = (MathUtils.atan2(target.getY()-follower.getY(), target.getX()-follower.getX())/MathUtils.PI*180+360)%360;
        //匀速运动 (Uniform Rectilinear Motion)
        float moveX= speed*MathUtils.cosDeg(targetAngle)*delta;
        float moveY= speed*MathUtils.sinDeg(targetAngle)*delta;

        // At delta 1/60 a step is 10 units, so an actor 8 units away lands 2 units past the plane
        // and finishes on the next frame.
        follower.moveBy(moveX,moveY);
        follower.setRotation(targetAngle+90);

        return false;
    }


    public void bindActor() {
        follower = getActor();
    }

}

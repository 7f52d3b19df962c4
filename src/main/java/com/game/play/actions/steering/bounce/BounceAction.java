/*
 * Moves an item in a straight line at its own velocity, first aimed at a target point. It reflects
 * off the left and right walls and the top, and wraps from below the bottom to a random spot above
 * the top. When timeLeft runs out it removes and frees the item and finishes.
 */
package com.game.play.actions.steering.bounce;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.entity.ItemActor;

import app.scene.StageManager;

public class BounceAction extends Action {
     float targetX,targetY,angle;
    boolean started;
    ItemActor ball;
    protected float topOffset, widthOffset, leftBound, bottomBound;
    float timeLeft;

    public  static BounceAction create( float targetX, float targetY, float timer) {
        BounceAction action = Actions.action( BounceAction.class);
        action.targetX = targetX;
        action.targetY = targetY;
        action.timeLeft = timer;
        action.started = false;
        return action;
    }

    @Override
    public boolean act(float delta) {
        if (!started) {
            started = true;
            initialize();
        }
        timeLeft-=delta;
        if(timeLeft<=0) {
            ((ItemActor) getActor()).removeAndFree();
            return true;
        }
        //匀速运动 (Uniform Rectilinear Motion)
        float moveX= ball.getVelocity()*MathUtils.cosDeg(angle)*delta;
        float moveY= ball.getVelocity()*MathUtils.sinDeg(angle)*delta;

        ball.moveBy(moveX,moveY);

        bounceOffBounds();

        return false;
    }
    public void bounceOffBounds() {
        float actorX = actor.getX();
        float actorY = actor.getY();
        // A reflection applies only while the item heads into the wall, so an item still past it
        // next frame is not flipped back; 540 - angle mirrors across the vertical, so 120 becomes
        // 60.
        if(actorX<leftBound&&(angle>90&&angle<270)) {
            angle=(540-angle)%360;
        }
        else if((actorX)>leftBound+widthOffset&&
                (angle<90||angle>270))
            angle=(540-angle)%360;

        if((actorY)>bottomBound+topOffset&&(angle>0&&angle<180)) {
            angle=360-angle;
        }
        if(actorY<=bottomBound) {
            // topOffset + 50 puts the item 50 above the world height, and the top check leaves
            // downward angles alone, so the item falls back into view.
            ball.setY(topOffset+50);
            ball.setX(MathUtils.random(0,StageManager.getWorldWidth()));
        }
    }

    public void setBounds(float leftBound, float bottomBound, float widthOffset, float topOffset) {
        this.leftBound=leftBound;
        this.bottomBound=bottomBound;
        this.widthOffset=widthOffset;
        this.topOffset=topOffset;
    }

    void initialize() {
        // This runs on the first act, so any bounds passed to setBounds before then are replaced.
        setBounds(0,-100,StageManager.getWorldWidth(),StageManager.getWorldHeight());
        angle=(MathUtils.atan2(targetY-getActor().getY(), targetX-getActor().getX())/MathUtils.PI*180+360)%360;
        ball = (ItemActor) actor;
    }
}

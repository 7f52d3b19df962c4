/*
 * Makes the owning actor trail another PooledActor. It records the target's positions, keeping the
 * newest 25, and each time the oldest kept point changes it swaps in a 0.2-second moveTo toward
 * it. On the first act it sends the actor to a random spot up to 100 units off the target on each
 * axis.
 */
package com.game.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Queue;

import app.actors.PooledActor;

public class TrailAction extends Action {
	
	public static TrailAction create( PooledActor target ){
		TrailAction action = Actions.action( TrailAction.class );
		action.target = target;
		action.started = false;
		return action;
	}
	
	public static int trailLength = 25;
	Queue<Vector2> history = new Queue<Vector2>();
	Vector2 lastPoint;
	PooledActor target;
	float lastX, lastY;
	Action moveAction;
	boolean started = false;
	
	public boolean act( float delta ){
		if( !started ){
			begin();
			started = true;
		}
		if( lastX != target.getX() || lastY != target.getY() ){
			lastX = target.getX();
			lastY = target.getY();
			
			history.addFirst( new Vector2( lastX, lastY ) );
			if( history.size > trailLength ){
				history.removeLast();
			}
		}
		// The history holds 25 points only after the target has moved 24 times. Until then the
		// opening random move keeps running.
		if( history.size > trailLength - 1 ){
			if( lastPoint != history.last() ){
				lastPoint = history.last();
				
				getActor().removeAction( moveAction );
				
				moveAction = Actions.moveTo( lastPoint.x, lastPoint.y, 0.2f );
				getActor().addAction( moveAction );
			}
		}
		return false;
	}
	
	void begin(){
		lastX = target.getX();
		lastY = target.getY();
		history.addFirst( new Vector2( lastX, lastY ) );
		
		moveAction = Actions.moveTo( target.getX() + MathUtils.random( -100, 100 ), target.getY() + MathUtils.random( -100, 100 ), 1.0f );
		getActor().addAction( moveAction );
	}
}

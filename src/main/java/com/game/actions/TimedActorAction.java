/*
 * Slows a Creature to a tenth of its speed for a set duration, then calls resetSpeed and clearWait
 * on it. resetTimer restarts the countdown while the slowdown is active.
 */
package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.enemy.Creature;

public class TimedActorAction extends Action {

	float duration;
	float remaining;
	boolean finished = false;
	boolean started = false;
	Creature target;

	public static TimedActorAction create( float duration ){
		TimedActorAction action = Actions.action( TimedActorAction.class );
		action.duration = duration;
		action.remaining = duration;
		action.started = false;
		action.finished = false;
		return action;
	}

	@Override
	public boolean act( float delta ){
		if( !started ){
			started = true;
			start();
		}
		
		// The first frame's delta already counts. Once remaining is at or below zero, end runs and
		// act reports completion.
		remaining -= delta;
		if( remaining <= 0 ){
			finished = true;
			end();
		}

		return finished;
	}
	
	public void resetTimer(){
		remaining = duration;
	}
	
	public void start(){
		this.target = (Creature)getActor();
		this.target.setSpeed( target.getSpeed() * 0.1f );
		this.finished = false;
	}
	
	public void end(){
		this.target.resetSpeed();
		this.target.clearWait();
	}
	
	public boolean isComplete(){
		return finished;
	}
}

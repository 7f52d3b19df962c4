/*
 * Tween action that slides an actor horizontally to a fixed x over a set duration. It starts from
 * the actor's x at the moment the action begins.
 */
package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveXAction extends TemporalAction {
	
	public static MoveXAction create( float x, float time ){
		MoveXAction action = Actions.action( MoveXAction.class );
		action.targetX = x;
		action.setDuration( time );
		return action;
	}
	
	float startX;
	float targetX;

	protected void begin () {
		startX = getActor().getX();
	}

	protected void update ( float percent ) {
		float travelled = ( targetX - startX ) * percent;
		getActor().setX( startX + travelled );
		// Snaps exactly to targetX at completion, so float error in the interpolation leaves no
		// residue.
		if( percent == 1 ){
			getActor().setX( targetX );
		}
	}
}

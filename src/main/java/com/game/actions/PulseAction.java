/*
 * Repeating timer that makes its actor, which must be a Sidekick, fire every interval seconds.
 * elapsed resets to 0, so overshoot on a long frame is dropped, and act never reports completion.
 */
package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.player.plane.Sidekick;

public class PulseAction extends Action {
	
	public static PulseAction create( float interval ){
		PulseAction action = Actions.action( PulseAction.class );
		action.interval = interval;
		return action;
	}
	
	float interval = 0.07f;
	float elapsed = 0;
	
	@Override
	public boolean act( float delta ){
		elapsed += delta;
		
		if( elapsed >= interval ){
			((Sidekick)getActor()).fire();
			
			elapsed = 0;
		}
		
		return false;
	}
}

/*
 * Repeating timer that makes its actor, which must be a PlayerPlane, fire every interval seconds
 * (0.07 unless create sets another). It never reports completion.
 */
package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.player.plane.PlayerPlane;

public class TickAction extends Action {

	public static TickAction create( float interval ){
		TickAction action = Actions.action( TickAction.class );
		action.interval = interval;
		return action;
	}

	float interval = 0.07f;
	float elapsed = 0;

	@Override
	public boolean act( float delta ){
		elapsed += delta;
		
		if( elapsed >= interval ){
			((PlayerPlane)getActor()).fire();
			elapsed = 0;
		}
		return false;
	}
}

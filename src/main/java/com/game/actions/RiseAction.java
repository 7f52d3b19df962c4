/*
 * Moves a Bullet upward by its range over the action's duration, using the per-frame fraction the
 * libGDX relative base class supplies. When the duration ends, the bullet is freed, and it
 * explodes first if its source type id is 9.
 */
package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.game.entity.bullet.Bullet;

import app.scene.StageManager;

public class RiseAction extends RelativeTemporalAction {
	
	public static RiseAction create( float duration ){
		RiseAction action = Actions.action( RiseAction.class );
		action.setDuration( duration );
		action.target = null;
		return action;
	}
	
	Bullet target;
	
	protected void begin(){
		super.begin();
		this.target = (Bullet)getActor();
	}

	protected void end(){
		super.end();
		// target stays null until begin runs, so an action that ends without having begun frees
		// nothing.
		if( target == null ) return;
		if( target.getSource().getTypeId() == 9 ){
			target.explode();
		}
		target.removeAndFree();
	}

	protected void updateRelative( float percentDelta ){
		getActor().setY( getActor().getY() + ( target.getRange() * percentDelta ) );
		// A bullet that climbs more than 100 units above getWorldHeight is recycled before the
		// duration ends.
		if( getActor().getY() > StageManager.getWorldHeight() + 100 ){
			((Bullet)getActor()).removeAndFree();
		}
	}
}

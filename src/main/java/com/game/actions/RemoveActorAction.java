/*
 * One-shot action that calls removeAndFree on its actor, which must be a PooledActor, and reports
 * itself done on that first act.
 */
package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.actors.PooledActor;

public class RemoveActorAction extends Action {
	
	public static RemoveActorAction create(){
		return Actions.action( RemoveActorAction.class );
	}
	
	@Override
	public boolean act( float delta ){
		((PooledActor)getActor()).removeAndFree();
		return true;
	}
}

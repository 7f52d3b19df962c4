package com.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.actor.GameActor;

public class RemoveActorAction extends Action {
	
	public static RemoveActorAction create(){
		return Actions.action( RemoveActorAction.class );
	}
	
	@Override
	public boolean act( float delta ){
		((GameActor)getActor()).recycle();
		return true;
	}
}

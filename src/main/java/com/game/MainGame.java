/*
 * Entry point of the game. The constructor publishes the platform services and this instance
 * through static fields. create builds the 720x1280 stage, the HUD and its builder adapter before
 * it shows the loading screen. pause saves the current time as the player's last-online value.
 */
package com.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.hud.HudBuilderAdapter;
import com.game.locale.Localizer;
import com.game.data.PlayerData;
import com.game.screen.LoadingScreen;
import com.velsavan.utils.hud.HUD;
import com.velsavan.utils.hud.builders.AbstractActorBuilder;

import app.scene.ScreenGame;
import app.scene.StageManager;
import app.platform.GameServices;

public class MainGame extends ScreenGame {

	public static MainGame instance; 
	public static GameServices app;
	public Localizer localizer;
	public static HUD hud;

	public MainGame( GameServices app ) {
		MainGame.app = app;
		MainGame.instance = this;
	}
	
	/**
	 * Runs first in create. The HUD is sized from the world width and height that
	 * StageManager.init yields, and the builder adapter is built around that same HUD.
	 */
	private void initStage(){
		Vector2 p = new Vector2( 0, 1 ).nor().setLength( 2 );
		System.out.println( p.x + " " + p.y );
		
		StageManager.init( 720, 1280, 0, 0 );
		float w = StageManager.getWorldWidth();
		float h = StageManager.getWorldHeight();
		Logger.info( "init Stage w " + w + " h " + h + " worldw " + w + " worldh " + h );
		
		hud = new HUD( w, h );
		AbstractActorBuilder.adapter = new HudBuilderAdapter( hud );
		
		Logger.debug( hud.getX() + " " + hud.getY() +" " + hud.getWidth() + " " +hud.getHeight() );
		
		StageManager.getStage().addListener( new InputListener(){
			@Override
			public boolean keyUp( InputEvent event, int keycode ){
				// Releasing S reruns localization with "alef.js", but only once localizer has
				// been set.
				if( keycode == Input.Keys.S ){
					if( localizer != null ){
						localizer.localize( "alef.js" );
					}
				}
				return super.keyUp( event, keycode );
			}
		} );
	}

	@Override
	public void create() {
		initStage();
		
		// initStage has already run, so the loading screen finds the stage and the HUD in place.
		setScreen( new LoadingScreen() );
		
		System.gc();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void pause() {
		super.pause();
		System.out.println( "out gameeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" );
		PlayerData.getInstance().setLastOnline( System.currentTimeMillis() );
	}

	@Override
	public void render() {
		super.render();
	}
}

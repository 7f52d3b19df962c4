/*
 * Supplies a HUD builder with fonts, atlas images, group lookups, world size and logging by
 * forwarding each request to the asset store, the wrapped HUD or the stage manager.
 */
package com.game.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velsavan.utils.hud.HUD;
import com.velsavan.utils.hud.external.BuilderAdapter;

import app.scene.Assets;
import app.scene.StageManager;

public class HudBuilderAdapter implements BuilderAdapter {
	HUD hud;
	String lastMessage = "";

	public HudBuilderAdapter(HUD hud) {
		this.hud = hud;
	}

	@Override
	public boolean debug() {
		return false;
	}

	@Override
	public void debugMsg(String msg) {
		// A message that is part of the previous one is not logged again, so the same message sent
		// every frame appears only once in the log.
		if(!lastMessage.contains(msg) || msg.equals("")) {
			Gdx.app.log("Builder", msg);
		}
		lastMessage = msg;
	}

	@Override
	public BitmapFont getBitmapFont(String key) {
		// Keys name the font without its extension, and ".fnt" is appended here.
		return Assets.getBitmapFont(key + ".fnt");
	}

	@Override
	public Drawable getDrawable(String key) {
		return new TextureRegionDrawable(Assets.getAtlasRegion("space", key));
	}

	@Override
	public TextureRegion getRegion(String key) {
		return Assets.getAtlasRegion("space", key);
	}

	@Override
	public Group query(String key) {
		return hud.query(key, Group.class);
	}

	@Override
	public float worldHeight() {
		return StageManager.getWorldHeight();
	}

	@Override
	public float worldWidth() {
		return StageManager.getWorldWidth();
	}
}

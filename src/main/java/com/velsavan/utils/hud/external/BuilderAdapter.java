/*
 * Gives builders what they can't make themselves: fonts, drawables and regions looked up by key,
 * groups found by key, world size and debug output.
 */
package com.velsavan.utils.hud.external;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public interface BuilderAdapter {
	boolean debug();

	void debugMsg(String msg);

	BitmapFont getBitmapFont(String key);

	Drawable getDrawable(String key);

	TextureRegion getRegion(String key);

	Group query(String key);

	float worldHeight();

	float worldWidth();
}

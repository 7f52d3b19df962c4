/*
 * Turns bare asset names into paths under fixed folders and hands loading over to Assets. The
 * texture filters are shared static settings that prepareTexture applies.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Maps bare asset names to their paths under the assets folder, and loads through Assets.
 */
public class AssetLoader {

	/**
	 * Changing these affects only textures passed to prepareTexture afterwards.
	 */
	public static Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
	public static Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;

	public static String fontPath(String name) {
		return "fonts/" + name;
	}

	public static String audioPath(String name) {
		return "sounds/" + name;
	}

	public static String particleEffectPath(String name) {
		return "particles/" + name;
	}

	/**
	 * Unlike the other folder helpers, this one also adds the extension: "ui" gives
	 * "atlas/ui.atlas".
	 */
	public static String atlasPath(String name) {
		return "atlas/" + name + ".atlas";
	}

	public static String texturePath(String name) {
		return "images/" + name;
	}

	/**
	 * Skeleton paths get no folder, only the extension, so the name must carry its own folder.
	 */
	public static String skeletonPath(String name) {
		return name + ".json";
	}

	/**
	 * The skeleton's atlas, which the skeleton loader takes as its parameter.
	 */
	public static String skeletonAtlasPath(String name) {
		return name + ".atlas";
	}

	public static void prepareTexture(Texture texture) {
		texture.setFilter(minFilter, magFilter);
	}

	public static Music loadMusic(String file) {
		return Assets.getMusic(file);
	}

	public static Sound loadSound(String file) {
		return Assets.getSound(file);
	}

	public static BitmapFont loadFont(String name) {
		return Assets.getBitmapFont(name);
	}

	/**
	 * The path is used as given, with no folder added.
	 */
	public static String readText(String path) {
		return Gdx.files.internal(path).readString();
	}
}

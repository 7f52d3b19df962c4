/*
 * Blends a from and a to frame; ScreenGame calls apply with ratio rising from 0 toward 1 over
 * duration.
 */
package app.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class Transition {

	public float duration;

	public abstract void apply (Batch batch, Texture from, Texture to, float ratio);
}

package app.scene.actions.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Timed actions that only take up time inside a sequence or parallel.
 */
public class EffectFactory {

	public static Action delay(float seconds) {
		return Actions.delay(seconds);
	}

	public static Action create(float seconds) {
		return delay(seconds);
	}
}

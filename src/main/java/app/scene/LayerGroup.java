package app.scene;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Children act at a time scale that eases linearly to a target. For example, going from 1 to 0.5
 * over 2 s gives 0.75 after 1 s. A hit-stop multiplies it while it runs and leaves the ease alone.
 */
public class LayerGroup extends Group {

	private float timeLeft = 0.0f;
	private float totalTime = 0.0f;
	private float targetScale = 1.0f;
	private float startScale = 0.0f;
	private float scale = 1.0f;
	private boolean paused = false;
	private float hitStop = 1.0f;

	public void setTimeScale(float targetScale, float duration) {
		this.targetScale = targetScale;
		this.timeLeft = duration;
		this.totalTime = duration;
		this.startScale = scale;
		// A zero duration never enters the ease in act, so the target applies at once.
		if (duration <= 0) scale = targetScale;
	}

	public float getTimeScale() {
		return scale * hitStop;
	}

	public void setHitStop(float factor) {
		hitStop = factor;
	}

	public void act (float delta) {
		if (!paused) {

			if (timeLeft>0) {
				timeLeft -= delta;
				// Capped at 1 because timeLeft can go below zero on the last step. A zero duration
				// never gets here.
				float t = Math.min(1.0f, 1.0f - timeLeft / totalTime);
				scale = startScale + (targetScale - startScale) * t;
			}

			super.act(delta * getTimeScale());
		}
	}

}

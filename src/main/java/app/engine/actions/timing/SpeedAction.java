package app.engine.actions.timing;

import com.badlogic.gdx.scenes.scene2d.Action;

import app.scene.LayerGroup;

/**
 * Hit-stop: multiplies the time scale of the layer group it is added to for a number of frames,
 * then lets the group go on at the scale it eases to.
 */
public class SpeedAction extends Action {

	private float scale;
	private int frames;
	private int count;
	private LayerGroup group;
	private boolean complete;

	/**
	 * Built with new, not taken from the Actions pool, because callers keep the reference after it
	 * ends.
	 */
	public static SpeedAction create(float scale, int frames) {
		SpeedAction action = new SpeedAction();
		action.scale = scale;
		action.frames = frames;
		return action;
	}

	@Override
	public boolean act(float delta) {
		if (complete) return true;
		if (group == null) {
			group = (LayerGroup) getActor();
			group.setHitStop(scale);
		}
		if (++count < frames) return false;
		finish();
		return true;
	}

	public void finish() {
		if (group != null && !complete) group.setHitStop(1.0f);
		complete = true;
	}

	public boolean isComplete() {
		return complete;
	}
}

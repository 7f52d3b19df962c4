package d.c.a;

import com.esotericsoftware.spine.AnimationState;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 AnimationState. */
public class b_2 {

	public final AnimationState state;

	public b_2(c_2 data) {
		state = new AnimationState(data.data);
	}

	public f_2 k(int track, String animationName, boolean loop) {
		return new f_2(state.setAnimation(track, animationName, loop));
	}

	public void o(float delta) {
		state.update(delta);
	}

	public boolean b(n skeleton) {
		return state.apply(skeleton.skeleton);
	}

	/** Delegate for AnimationState.TrackEntry. */
	public static class f_2 {

		public final AnimationState.TrackEntry entry;

		public f_2(AnimationState.TrackEntry entry) {
			this.entry = entry;
		}

		public boolean c() {
			return entry.isComplete();
		}

		public boolean b() {
			return entry.getLoop();
		}
	}
}

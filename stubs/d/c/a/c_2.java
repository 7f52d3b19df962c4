package d.c.a;

import com.esotericsoftware.spine.AnimationStateData;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 AnimationStateData. */
public class c_2 {

	public final AnimationStateData data;

	public c_2(p skeletonData) {
		data = new AnimationStateData(skeletonData.data);
	}
}

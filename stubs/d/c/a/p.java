package d.c.a;

import com.esotericsoftware.spine.SkeletonData;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 SkeletonData. */
public class p {

	public final SkeletonData data;

	public p(SkeletonData data) {
		this.data = data;
	}

	public float j() {
		return data.getHeight();
	}

	public float m() {
		return data.getWidth();
	}
}

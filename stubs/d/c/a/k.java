package d.c.a;

import com.esotericsoftware.spine.Bone;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 Bone. */
public class k {

	public final Bone bone;

	public k(Bone bone) {
		this.bone = bone;
	}

	public void h(float degrees) {
		bone.setRotation(degrees);
	}
}

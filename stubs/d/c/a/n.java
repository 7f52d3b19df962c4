package d.c.a;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 Skeleton. Slots are wrapped once, so lookups return stable wrappers. */
public class n {

	public final Skeleton skeleton;
	private final p data;
	private final Array<t> slots = new Array<t>();
	private final k rootBone;

	public n(p data) {
		this.data = data;
		skeleton = new Skeleton(data.data);
		for (Slot slot : skeleton.getSlots()) slots.add(new t(slot));
		rootBone = new k(skeleton.getRootBone());
	}

	public void r() {
		skeleton.updateWorldTransform();
	}

	public p e() {
		return data;
	}

	public t b(String slotName) {
		Slot slot = skeleton.findSlot(slotName);
		return slot == null ? null : slots.get(slot.getData().getIndex());
	}

	public void h(float x, float y) {
		skeleton.setPosition(x, y);
	}

	public void i(float scaleX, float scaleY) {
		skeleton.setScale(scaleX, scaleY);
	}

	public Array<t> g() {
		return slots;
	}

	public k f() {
		return rootBone;
	}
}

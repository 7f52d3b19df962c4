package d.c.a;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 Slot. */
public class t {

	public final Slot slot;

	public t(Slot slot) {
		this.slot = slot;
	}

	public d.c.a.y.l a() {
		Attachment attachment = slot.getAttachment();
		if (attachment instanceof BoundingBoxAttachment) return new d.c.a.y.e_2((BoundingBoxAttachment) attachment);
		if (attachment instanceof VertexAttachment) return new d.c.a.y.l((VertexAttachment) attachment);
		return null;
	}

	public Color c() {
		return slot.getColor();
	}
}

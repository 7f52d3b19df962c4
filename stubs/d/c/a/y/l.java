package d.c.a.y;

import com.esotericsoftware.spine.attachments.VertexAttachment;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 VertexAttachment. */
public class l extends b_2 {

	public l(VertexAttachment attachment) {
		super(attachment);
	}

	public float[] e() {
		return ((VertexAttachment) attachment).getVertices();
	}
}

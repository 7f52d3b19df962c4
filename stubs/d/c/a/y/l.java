package d.c.a.y;

import com.esotericsoftware.spine.attachments.VertexAttachment;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 VertexAttachment. */
public class l {

	public final VertexAttachment attachment;

	public l(VertexAttachment attachment) {
		this.attachment = attachment;
	}

	public float[] e() {
		return attachment.getVertices();
	}
}

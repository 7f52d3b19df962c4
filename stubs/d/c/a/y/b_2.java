package d.c.a.y;

import com.esotericsoftware.spine.attachments.Attachment;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 Attachment (the base type). */
public class b_2 {

	public final Attachment attachment;

	public b_2(Attachment attachment) {
		this.attachment = attachment;
	}
}

package d.c.a.y;

import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 BoundingBoxAttachment. */
public class e_2 extends l {

	public e_2(BoundingBoxAttachment attachment) {
		super(attachment);
	}
}

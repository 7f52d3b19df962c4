package d.c.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.SkeletonRenderer;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 SkeletonRenderer. */
public class r {

	public final SkeletonRenderer renderer = new SkeletonRenderer();

	public void e(boolean premultipliedAlpha) {
		renderer.setPremultipliedAlpha(premultipliedAlpha);
	}

	public void b(Batch batch, n skeleton) {
		renderer.draw(batch, skeleton.skeleton);
	}
}

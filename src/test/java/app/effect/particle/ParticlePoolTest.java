/*
 * Checks ParticlePool against one effect registered once for the class. It covers the starting
 * free count and the effect's return to the pool when it finishes, is removed or its parent is
 * cleared, with repeated release calls never returning it twice. Scale must be absolute and reset
 * on reuse, and an unknown name must throw.
 */
package app.effect.particle;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.GdxRuntimeException;

import testsupport.Headless;

public class ParticlePoolTest {

	static ParticlePool pool;

	@BeforeClass
	public static void start() {
		// The 3 is the starting free count asserted below.
		Headless.run(() -> new ParticlePool("enginetest.p", 3, 6));
		pool = ParticlePool.get("enginetest.p");
	}

	@Test
	public void startsFilledAndAFinishedEffectGoesBackOnce() {
		Headless.run(() -> {
			Group parent = new Group();
			int free = pool.getFree();
			assertEquals(3, free);
			ParticleActor spark = pool.spawn(parent, 10, 20);
			assertEquals(free - 1, pool.getFree());

			// Steps the parent at 30 frames per second for at most 60 frames (2 s), until the
			// effect has taken itself off its parent.
			for (int i = 0; i < 60 && spark.getParent() != null; i++) parent.act(1 / 30f);

			assertNull(spark.getParent());
			assertEquals(free, pool.getFree());
			// Once the effect has returned itself, any further remove, release, free or finish
			// call must leave the count unchanged.
			spark.remove();
			spark.release();
			spark.free();
			spark.finish();
			assertEquals(free, pool.getFree());
		});
	}

	@Test
	public void removingOrClearingFreesTheEffectOnce() {
		Headless.run(() -> {
			Group parent = new Group();
			int free = pool.getFree();
			ParticleActor a = pool.spawn(parent, 0, 0);
			pool.spawn(parent, 0, 0);

			// With two spawned the count is free − 2. Removing a returns one (free − 1), and
			// clearing the parent returns the other.
			a.remove();
			a.release();
			assertEquals(free - 1, pool.getFree());
			parent.clear();
			assertEquals(free, pool.getFree());
		});
	}

	@Test
	public void scaleIsAbsoluteAndDoesNotOutliveTheWrapper() {
		Headless.run(() -> {
			Group parent = new Group();
			ParticleActor a = pool.spawn(parent, 0, 0);
			float size = a.getEffect().getEmitters().get(0).getXScale().getHighMax();

			a.setScale(2f);
			// Calling setScale(2) twice gives twice the size, not four times, so scale is set
			// rather than multiplied.
			a.setScale(2f);
			assertEquals(size * 2, a.getEffect().getEmitters().get(0).getXScale().getHighMax(), 1e-4f);
			a.setScale(0.5f, 0.5f);
			// The zero scale is ignored, and the size stays at the half set just before.
			a.setScale(0f, 0f);
			assertEquals(size / 2, a.getEffect().getEmitters().get(0).getXScale().getHighMax(), 1e-4f);

			a.remove();
			// The next spawn starts at the original size, so a scale set on the removed wrapper
			// does not carry over.
			ParticleActor b = pool.spawn(parent, 0, 0);
			assertEquals(size, b.getEffect().getEmitters().get(0).getXScale().getHighMax(), 1e-4f);
			b.remove();
		});
	}

	@Test
	public void unknownEffectNameFails() {
		assertThrows(GdxRuntimeException.class, () -> ParticlePool.get("missing.p"));
	}
}

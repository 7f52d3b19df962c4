package app.actors;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.scene.ClassPool;
import app.scene.GeometryUtils;
import testsupport.Headless;

public class PooledActorTest {

	public static class Probe extends PooledActor {
	}

	static final ActorPoolSpec<Probe> SPEC = new ActorPoolSpec<Probe>() {
		public Class<Probe> getActorClass() {
			return Probe.class;
		}

		public int getCapacity() {
			return 4;
		}
	};

	@Test
	public void recycledActorIsReusedResetAndFreedOnce() {
		Headless.run(() -> {
			Group layer = new Group();
			Probe first = (Probe) PooledActor.obtain(SPEC);
			first.alive = true;
			first.setActive(true);
			first.bounds = GeometryUtils.createPolygon(new Rectangle(0, 0, 10, 10), 0);
			first.setScale(3f);
			first.addAction(Actions.forever(Actions.moveBy(1, 0)));
			layer.addActor(first);
			int free = ClassPool.get(Probe.class, 4).getFree();

			first.removeAndFree();
			first.removeAndFree();

			assertEquals(free + 1, ClassPool.get(Probe.class, 4).getFree());
			assertNull(first.getParent());
			Probe again = (Probe) PooledActor.obtain(SPEC);
			assertSame(first, again);
			assertFalse(again.alive);
			assertFalse(again.active);
			assertNull(again.getHitbox());
			assertEquals(1f, again.getScaleX(), 0f);
			assertEquals(0, again.getActions().size);
		});
	}

	@Test
	public void collisionNeedsBoundsAndBothActive() {
		Headless.run(() -> {
			Probe a = (Probe) PooledActor.obtain(SPEC), b = (Probe) PooledActor.obtain(SPEC);
			a.bounds = GeometryUtils.createPolygon(new Rectangle(0, 0, 10, 10), 0);
			b.bounds = GeometryUtils.createPolygon(new Rectangle(0, 0, 10, 10), 0);
			a.setPosition(5, 5);
			b.setPosition(10, 10);
			a.act(0);
			b.act(0);
			a.setActive(true);
			assertFalse(a.collidesWith(b));
			b.setActive(true);
			assertTrue(a.collidesWith(b));
			b.setPosition(40, 40);
			b.act(0);
			assertFalse(a.collidesWith(b));
			a.removeAndFree();
			b.removeAndFree();
		});
	}
}

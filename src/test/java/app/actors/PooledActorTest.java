/*
 * Exercises the PooledActor life cycle. Actors are obtained by spec or by entity type and freed
 * through removeAndFree, and a reused actor must come back in its reset state. The tests also
 * cover collisions based on bounds, a segment-against-polygon check and the particle effects
 * returned when entities are recycled. All but the geometry test run inside Headless.run.
 */
package app.actors;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.game.data.PowerUpType;
import com.game.entity.EntityType;
import com.game.entity.ItemActor;
import com.game.play.GameWorld;
import com.game.player.plane.Sidekick;

import app.effect.particle.ParticlePool;
import app.scene.ClassPool;
import app.scene.GeometryUtils;
import app.scene.StageManager;
import testsupport.Headless;

public class PooledActorTest {

	public static class Probe extends PooledActor {
	}

	/**
	 * Capacity 4 matches the ClassPool.get(Probe.class, 4) lookups used to read the free count.
	 */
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
			// The count is read while first is out of the pool, so one return raises it by exactly
			// one.
			int free = ClassPool.get(Probe.class, 4).getFree();

			first.removeAndFree();
			// A second free must not put the actor back twice: the count below rises by one, not
			// two.
			first.removeAndFree();

			assertEquals(free + 1, ClassPool.get(Probe.class, 4).getFree());
			assertNull(first.getParent());
			// The same object comes back, and its flags, hitbox, scale and actions are checked for
			// their reset values.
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
			// Two 10 by 10 squares at (5,5) and (10,10) overlap on the 5 by 5 area from (10,10) to
			// (15,15). Moved to (40,40), they no longer touch.
			b.setPosition(10, 10);
			// Each move is followed by act(0) before a collision check, and the assertions rely on
			// that to take in the new position.
			a.act(0);
			b.act(0);
			a.setActive(true);
			// Only a is active, so the overlap does not count.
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

	@Test
	public void segmentHitsOnlyThePolygonsEdges() {
		Polygon tri = new Polygon(new float[] { 0, 0, 10, 10, 4, 5 });
		// The triangle's edges cross y = 9 at x = 9 (edge from (0,0) to (10,10)) and at x = 8.8
		// (edge from (10,10) to (4,5)). The segment from x = 5 to 8 reaches neither, but the one
		// from 5 to 10 crosses both.
		assertFalse(GeometryUtils.segmentHitsPolygon(new Vector2(5, 9), new Vector2(8, 9), tri));
		assertTrue(GeometryUtils.segmentHitsPolygon(new Vector2(5, 9), new Vector2(10, 9), tri));
		assertEquals(2, GeometryUtils.hitCount);
	}

	@Test
	public void recycleRunsTheEntityHooks() {
		Headless.run(() -> {
			StageManager.init(720, 1280, 0, 0);
			new ParticlePool("itemgreen.p", "particle", 2, 2);
			new ParticlePool("tail_3.p", "particle", 1, 1);
			ItemActor item = (ItemActor) PooledActor.obtain(EntityType.ITEM);
			item.spawn(new PowerUpType(1, "mb_phu", "cd", "run", true, 5f, 1f, null));
			Sidekick partner = (Sidekick) PooledActor.obtain(EntityType.PARTNER);
			partner.configure(1, 10f);
			// The two entities hold the single tail_3.p effect made above; freeing them must
			// return it.
			assertEquals(0, ParticlePool.get("tail_3.p").getFree());

			partner.removeAndFree();
			item.removeAndFree();

			assertEquals(1, ParticlePool.get("tail_3.p").getFree());
			// itemgreen.p effects come back only as the fx layer acts. The loop steps it in 0.1 s
			// frames until both are free, capped at 100 frames (10 s) so that a lost effect fails
			// the assert instead of hanging.
			for (int i = 0; i < 100 && ParticlePool.get("itemgreen.p").getFree() < 2; i++) GameWorld.getFxLayer().act(0.1f);
			assertEquals(2, ParticlePool.get("itemgreen.p").getFree());
		});
	}
}

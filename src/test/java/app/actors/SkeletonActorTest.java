/*
 * Loads a test skeleton by region name and checks its animation, placement, size and attachment
 * polygons. It also checks the hand-over from a one-shot animation to a pending one. The stage is
 * set up once for the whole class.
 */
package app.actors;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Align;

import app.scene.Layer;
import app.scene.StageManager;
import testsupport.Headless;

public class SkeletonActorTest {

	@BeforeClass
	public static void start() {
		Headless.run(() -> StageManager.init(720, 1280, 0, 0));
	}

	@Test
	public void skeletonLoadsThroughAssetsAndPlaysItsAnimation() {
		Headless.run(() -> {
			SkeletonActor actor = new SkeletonActor();
			actor.loadRegion("enemies/enginetest");
			actor.setPosition(100, 200);
			actor.setAnimation("fly", true);
			StageManager.addActor(Layer.sprite, actor);

			actor.act(0.5f);
			StageManager.getStage().draw();

			// After 0.5 s of "fly", the root bone is expected at 45 degrees, a value that depends
			// on the test asset.
			assertEquals(45f, actor.skeleton.getRootBone().getRotation(), 1e-3f);
			assertEquals(100f, actor.skeleton.getX(), 0f);
			assertEquals(60f, actor.getHeight(), 0f);
			Polygon hitArea = actor.getAttachmentPolygon("hit_area");
			assertArrayEquals(new float[] { -10, -10, 10, -10, 10, 10, -10, 10 }, hitArea.getVertices(), 0f);
			assertNull(actor.getAttachmentPolygon("wing"));
			actor.setSize(40, 60);
			actor.setPosition(100, 200, Align.center);
			// Centre alignment subtracts half the size: 100 − 40/2 = 80 and 200 − 60/2 = 170.
			assertEquals(80f, actor.skeleton.getX(), 0f);
			assertEquals(170f, actor.skeleton.getY(), 0f);
			StageManager.clearAll();
		});
	}

	@Test
	public void finishedOneShotAnimationHandsOverToThePendingOne() {
		Headless.run(() -> {
			SkeletonActor actor = new SkeletonActor();
			actor.loadRegion("enemies/enginetest");
			actor.setAnimation("hit", false);
			actor.pendingAnimation = "fly";
			actor.pendingLoop = true;

			// At 0.1 s "hit" is still playing. By 0.3 s in total it has ended, and the pending
			// "fly" has taken over the name.
			actor.act(0.1f);
			assertEquals("hit", actor.animationName);
			actor.act(0.2f);
			assertEquals("fly", actor.animationName);
		});
	}
}

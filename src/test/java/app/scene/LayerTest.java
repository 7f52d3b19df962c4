/*
 * Covers the stage layers. The sprite layer sorts its actors by y, and LayerGroup eases its time
 * scale and passes the scaled delta to its children. Per-frame updaters drop out once they return
 * true, and a ClassPool can track the objects it has handed out. SpeedAction hit-stops are checked
 * together with time-scale easing.
 */
package app.scene;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

import app.engine.actions.timing.SpeedAction;
import testsupport.Headless;

public class LayerTest {

	@BeforeClass
	public static void start() {
		Headless.run(() -> StageManager.init(720, 1280, 0, 0));
	}

	/**
	 * Makes a bare actor at the given y for the ordering test.
	 */
	static Actor at(float y) {
		Actor actor = new Actor();
		actor.setY(y);
		return actor;
	}

	@Test
	public void spriteLayerDrawsInYOrderOthersInInsertionOrder() {
		Headless.run(() -> {
			Actor high = at(300), low = at(100), mid = at(200);
			StageManager.addActor(Layer.sprite, high);
			StageManager.addActor(Layer.sprite, low);
			StageManager.addActor(Layer.sprite, mid);
			Actor uiHigh = at(300), uiLow = at(100);
			StageManager.addActor(Layer.ui, uiHigh);
			StageManager.addActor(Layer.ui, uiLow);

			// Sorting happens during render. Afterwards the sprite layer holds the lowest y first,
			// while the ui layer keeps its insertion order.
			StageManager.render();

			SnapshotArray<Actor> sprites = Layer.sprite.getGroup().getChildren();
			assertArrayEquals(new Actor[] { low, mid, high }, sprites.toArray(Actor.class));
			assertArrayEquals(new Actor[] { uiHigh, uiLow }, Layer.ui.getGroup().getChildren().toArray(Actor.class));
			StageManager.clearAll();
		});
	}

	@Test
	public void timeScaleTweenReachesItsTargetAndScalesChildren() {
		Headless.run(() -> {
			LayerGroup group = new LayerGroup();
			final float[] seen = new float[1];
			group.addActor(new Actor() {
				public void act(float delta) {
					seen[0] = delta;
				}
			});
			// Eases from 1 toward 0.5 over 2 s. After 1 s the scale is halfway at 0.75, so the
			// child's 1 s delta becomes 0.75.
			group.setTimeScale(0.5f, 2f);

			group.act(1f);
			assertEquals(0.75f, seen[0], 1e-5f);
			group.act(1f);
			group.act(1f);
			assertEquals(0.5f, group.getTimeScale(), 1e-5f);
			assertEquals(0.5f, seen[0], 1e-5f);
			// A duration of 0 applies the new scale at once, so the next delta is doubled.
			group.setTimeScale(2f, 0f);
			group.act(1f);
			assertEquals(2f, seen[0], 1e-5f);
		});
	}

	@Test
	public void finishedUpdaterLeavesTheOthersRunningOncePerFrame() {
		Headless.run(() -> {
			final int[] runs = new int[1];
			// "finish" returns true on its first frame and is dropped. "quit" keeps returning
			// false and runs once on each of the two renders, which gives 2.
			StageManager.putUpdater("finish", delta -> true);
			StageManager.putUpdater("quit", delta -> ++runs[0] < 0);
			StageManager.render();
			StageManager.render();
			StageManager.putUpdater("quit", null);
			assertEquals(2, runs[0]);
		});
	}

	public static class Tracked {
	}

	@Test
	public void trackingPoolHoldsEachObtainedObjectOnceUntilFreed() {
		// The true argument makes the pool record obtained objects in active until they are freed.
		ClassPool<Tracked> pool = ClassPool.getOrCreate(Tracked.class, 0, true);
		Tracked t = pool.obtain();
		assertEquals(1, pool.active.size);
		pool.free(t);
		assertEquals(0, pool.active.size);
	}

	@Test
	public void speedActionHoldsItsScaleForItsFramesThenRestores() {
		Headless.run(() -> {
			LayerGroup group = new LayerGroup();
			// Holds a 0.2 time scale for 3 frames, counted by act calls. After two frames it is
			// still holding, and by the fifth it is complete with the scale back at 1.
			SpeedAction stop = SpeedAction.create(0.2f, 3);
			group.addAction(stop);

			group.act(0.1f);
			group.act(0.1f);
			assertEquals(0.2f, group.getTimeScale(), 1e-5f);
			assertFalse(stop.isComplete());
			group.act(0.1f);
			group.act(0.1f);
			group.act(0.1f);
			assertTrue(stop.isComplete());
			assertEquals(1f, group.getTimeScale(), 1e-5f);

			SpeedAction early = SpeedAction.create(0.2f, 10);
			group.addAction(early);
			group.act(0.1f);
			group.act(0.1f);
			// Ending the action early and removing it still restores a scale of 1.
			early.finish();
			group.removeAction(early);
			group.act(0.1f);
			assertTrue(early.isComplete());
			assertEquals(1f, group.getTimeScale(), 1e-5f);

			group.setTimeScale(0.1f, 1f); // a lift, then a kill's hit-stop during the ease
			group.act(0.1f);
			group.addAction(SpeedAction.create(0.2f, 2));
			// The hit-stop begins while the ease to 0.1 is running, and once the stop ends the
			// scale settles on the ease's target.
			for (int i = 0; i < 12; i++) group.act(0.1f);
			assertEquals("the lift's target outlasts the hit-stop", 0.1f, group.getTimeScale(), 1e-5f);
			group.setTimeScale(1f, 1f);
			for (int i = 0; i < 12; i++) group.act(0.1f);
			group.addAction(SpeedAction.create(0.2f, 3));
			group.act(0.1f);
			// Here the order is reversed: the ease starts during the hit-stop, and its 0.1 target
			// still holds afterwards.
			group.setTimeScale(0.1f, 1f); // a lift during the hit-stop
			for (int i = 0; i < 12; i++) group.act(0.1f);
			assertEquals(0.1f, group.getTimeScale(), 1e-5f);
			group.setTimeScale(1f, 1f); // a press
			for (int i = 0; i < 12; i++) group.act(0.1f);
			assertEquals(1f, group.getTimeScale(), 1e-5f);
		});
	}
}

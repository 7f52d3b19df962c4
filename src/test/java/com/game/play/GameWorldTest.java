/*
 * Drives GameWorld's play through helpers that every test combines. newRun resets the world and
 * starts a run with the plane fixed at (600, 300) and no waves. creature spawns one kind at a
 * place and returns it, shoot queues one bullet per damage onto a target and steps two frames, and
 * step advances the layers at 60 frames a second. startGame boots the game once for the class, so
 * all tests share GameWorld's static state and the pools behind PooledActor and ClassPool. Tests
 * that pick another plane through setWingSelected set it back to 0 at their end.
 */
package com.game.play;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.MainGame;
import com.game.actions.SplitSpawnAction;
import com.game.data.BulletType;
import com.game.data.EnemyType;
import com.game.data.GameConfig;
import com.game.data.PlayerData;
import com.game.data.PowerUpType;
import com.game.enemy.BombEnemy;
import com.game.enemy.Creature;
import com.game.entity.EntityType;
import com.game.entity.ItemActor;
import com.game.entity.bullet.Bullet;
import com.game.play.actions.enemy.TimedFlagAction;
import com.game.player.plane.Sidekick;
import com.game.play.actions.wing.SteeringArriveAction;
import com.game.play.actions.wing.TimedPhaseAction;
import com.game.screen.GameScreen;
import com.game.util.FlagIndexes;
import com.game.util.FocusManager;
import com.game.util.SteeringAction;
import com.game.wing.SubWing;

import app.actors.PooledActor;
import app.effect.particle.ParticlePool;
import app.scene.ClassPool;
import testsupport.Headless;

/**
 * The played level through the real game: MainGame starts headless, a tap on play runs
 * GameScreen.startPlay, and each test begins a new run with GameWorld.start. Frames are stepped by
 * hand inside one runnable on the game thread, as GameScreen does: GameWorld.update, then the
 * layers act. Creatures are placed left of the plane, away from its sub-wings' fire.
 */
public class GameWorldTest {

	/**
	 * Indexes into EnemyType.TYPES for creature(); the names say which behaviour a test relies on.
	 */
	static final int NORMAL = 0, HEALTH = 2, SPEEDDOWN = 4, EAT = 6, EXPLODE = 7, FOLLOW = 9, CLONE3 = 17;

	@BeforeClass
	public static void startGame() {
		// Cleared first so the await waits for this game's screen rather than one left by an
		// earlier class.
		GameScreen.instance = null;
		Headless.play(new MainGame(null));
		Headless.await("the game reaches its home screen", () -> GameScreen.instance != null);
		// startPlay runs once for the class; each test then starts its own run with newRun.
		Headless.run(() -> GameScreen.instance.startPlay());
	}

	/** Ends the last run and lets the next test class wait for the screen of its own game. */
	@AfterClass
	public static void leaveGame() {
		Headless.run(() -> {
			GameWorld.resetGameData();
			GameScreen.instance = null;
		});
	}

	static void newRun() {
		GameWorld.resetGameData();
		GameWorld.start(GameScreen.instance);
		// the level's waves stay off; each test places its own creatures
		GameWorld.enemyLayer.clearActions();
		// The plane's own actions are cleared and it is pinned at (600, 300), the spot the tests'
		// placements are measured from.
		GameWorld.player.clearActions();
		GameWorld.player.setPosition(600, 300);
		// About six frames run before the test places anything.
		step(0.1f);
	}

	static void step(float seconds) {
		Group[] layers = { GameWorld.enemyLayer, GameWorld.bombLayer, GameWorld.projectileLayer,
				GameWorld.itemLayer, GameWorld.effectLayer, GameWorld.starLayer, GameWorld.goldLayer, GameWorld.fxLayer };
		// Frames are counted by adding 1/60 to a float, so the count is seconds × 60 give or take
		// one.
		for (float t = 0; t < seconds; t += 1 / 60f) {
			GameWorld.update();
			for (Group g : layers) g.act(1 / 60f);
		}
	}

	static Creature creature(int type, int stage, int health, float x, float y) {
		GameWorld.spawnEnemyAt(EnemyType.TYPES[type], stage, x, y, x, y - 5, BigInteger.valueOf(health));
		// peek takes the last child of enemyLayer, which relies on the spawn being appended there.
		return (Creature) GameWorld.enemyLayer.getChildren().peek();
	}

	/** One bullet per damage, all reaching the target in the same frame. */
	static Bullet shoot(Creature target, int... damages) {
		Bullet b = null;
		for (int damage : damages) {
			b = (Bullet) PooledActor.obtain(EntityType.BULLET);
			b.setup(BulletType.TYPES[0], BigInteger.valueOf(damage));
			// Each bullet starts on the target, so the hit lands in the first frame stepped, and
			// all bullets of one call hit together.
			b.setPosition(target.getX(), target.getY());
			b.setActive(true);
			GameWorld.addProjectile(b);
		}
		step(2 / 60f);
		// Only the last bullet is returned.
		return b;
	}

	static Array<Creature> others(Creature c) {
		Array<Creature> list = new Array<>();
		// The cast assumes enemyLayer holds only creatures.
		for (Actor a : GameWorld.enemyLayer.getChildren()) if (a != c) list.add((Creature) a);
		return list;
	}

	@Test
	public void bulletDamagesCreatureAndKilledCreatureLeavesWhatItsTypeSays() {
		Headless.run(() -> {
			newRun();
			Creature c = creature(NORMAL, 1, 100, 150, 900);
			Bullet b = shoot(c, 10);
			// 100 health less the 10 of the bullet.
			assertEquals(BigInteger.valueOf(90), c.getHealth());
			assertNull("a plain bullet is used up by its hit", b.getParent());
			// Speed is sampled after 0.3 s, once the hit's slow-down has had time to end; 0.1 s
			// later it must be the same.
			step(0.3f);
			float speed = c.getSpeed();
			step(0.1f);
			assertEquals("the hit's slow-down ends once", speed, c.getSpeed(), 0);

			// The 90 brings health to zero and the 10 arrives in the same frame, so the split must
			// not run twice.
			shoot(c, 90, 10);
			Array<Creature> clones = others(c);
			assertEquals("stage 1 splits in two, once, though a second bullet finds it dying", 2, clones.size);
			for (Creature k : clones) {
				assertEquals(0, k.getTier());
				assertEquals(BigInteger.valueOf(50), k.getHealth());
			}
			step(0.1f);
			assertNull(c.getParent());
			// Spawned after c left its parent, so it can reuse c's pooled object; the assertion
			// below checks the hit slow-down on such a creature.
			Creature again = creature(NORMAL, 0, 100, 150, 1150);
			speed = again.getSpeed();
			shoot(again, 10);
			// A hit leaves a tenth of the speed, within 0.01.
			assertEquals("a creature taken again from the pool slows on its hits too", speed * 0.1f, again.getSpeed(), 0.01f);
			// 2^32 is past the int range; narrowed to int it would become 0, so this checks the
			// whole value is applied and health stops at zero.
			again.takeDamageFromValue(BigInteger.ONE.shiftLeft(32));
			assertEquals("a damage of 2^32 counts", BigInteger.ZERO, again.getHealth());

			newRun();
			c = creature(CLONE3, 1, 100, 150, 900);
			shoot(c, 100);
			assertEquals("the clone-3 kind splits in three", 3, others(c).size);

			newRun();
			c = creature(EXPLODE, 0, 100, 150, 900);
			// Elapsed time 1 and a score at the drop threshold make this kill meet the item drop
			// the assertion expects.
			GameWorld.setElapsedTime(1);
			GameWorld.setScore(GameConfig.getDropThreshold());
			shoot(c, 100);
			assertEquals("stage 0 does not split", 0, others(c).size);
			assertTrue("the exploding kind leaves a bomb", GameWorld.bombLayer.getChildren().peek() instanceof BombEnemy);
			assertEquals("enough kills after the check interval drop an item", 1, GameWorld.itemLayer.getChildren().size);
		});
	}

	@Test
	public void pickedItemStartsItsBuffUntilItsTimeRunsOut() {
		Headless.run(() -> {
			newRun();
			ItemActor item = pickUp(3);
			assertNull(item.getParent());
			assertTrue("themtien turns gold mode on", GameWorld.goldMode);
			assertNotEquals(0, GameWorld.player.buffFlags & FlagIndexes.goldModeFlag);
			assertNotNull(GameWorld.getBuff(3));

			// Timeline: first pick at 0 s, second at about 6 s, still on at about 12 s, off by
			// about 16.5 s, so the buff runs out between 6 and 10.5 s after the second pick.
			step(6);
			pickUp(3);
			step(6);
			assertTrue("a second pick-up restores the time", GameWorld.goldMode);
			step(4.5f);
			assertFalse(GameWorld.goldMode);
			assertEquals(0, GameWorld.player.buffFlags & FlagIndexes.goldModeFlag);
			assertNull(GameWorld.getBuff(3));

			// Gold mode is picked up and the run reset while it is on, then picked up again in the
			// new run.
			pickUp(3);
			newRun();
			pickUp(3);
			// No free effect in the head particle pool means the one obtained for the new gold
			// mode is in use.
			assertEquals("a new run that gains gold mode again shows its head", 0, ParticlePool.get("head_vang.p").getFree());
		});
	}

	static ItemActor pickUp(int id) {
		ItemActor item = (ItemActor) PooledActor.obtain(EntityType.ITEM);
		item.spawn(PowerUpType.ITEMS[id]);
		// Placed on the plane so the next frames pick it up.
		item.setPosition(GameWorld.player.getX(), GameWorld.player.getY());
		GameWorld.itemLayer.addActor(item);
		step(0.1f);
		return item;
	}

	@Test
	public void subWingsOfEveryPlaneFireTheirShotAndTheSwarmCirclesTheFocusedCreature() {
		Headless.run(() -> {
			// Expected shot type id for plane indexes 0 to 6; plane 7, the saw, is checked only by
			// the damage it does.
			int[] shots = { 11, 9, 12, 10, 13, 14, 15 };
			for (int plane = 0; plane < 8; plane++) {
				PlayerData.getInstance().setWingSelected(plane);
				newRun();
				List<SubWing> wings = GameWorld.player.getWingGroup().getWings();
				Creature c = creature(NORMAL, 3, 1000000, 360, 1000);
				Set<Integer> fired = new HashSet<>();
				boolean circled = false;
				// 540 frames is 9 s.
				for (int f = 0; f < 540; f++) {
					// the saw cuts what is next to it, the laser what stands above its wing; the others shoot at a creature far ahead
					if (plane == 7) c.setPosition(wings.get(0).getX(), wings.get(0).getY());
					else if (plane == 2) c.setPosition(wings.get(0).getX(), wings.get(0).getY() + 400);
					else c.setPosition(360, 1000);
					step(1 / 60f);
					// Each live bullet's source type is recorded every frame.
					for (Actor a : GameWorld.projectileLayer.getChildren()) fired.add(((Bullet) a).getSource().getTypeId());
					boolean near = true;
					// Circling counts only in a frame where every wing is within 250 of the
					// creature's spot.
					for (SubWing w : wings) near &= Vector2.dst(w.getX(), w.getY(), 360, 1000) < 250;
					circled |= near;
				}
				if (plane < 7) assertTrue("plane " + (plane + 1) + " wings fire", fired.contains(shots[plane]));
				if (plane == 2 || plane == 7) assertTrue("plane " + (plane + 1) + " wings hurt", c.getHealth().compareTo(BigInteger.valueOf(1000000)) < 0);
				// Plane index 4 is plane 5 in the messages.
				assertEquals("only plane 5's wings swarm", plane == 4, circled);
				// Vector2.Zero is a shared static, so any write to it would show here.
				assertTrue("plane " + (plane + 1) + " homing shots leave the shared zero vector alone", Vector2.Zero.isZero());
			}
			PlayerData.getInstance().setWingSelected(0);
		});
	}

	@Test
	public void swarmingWingsShootAtOtherCreaturesThanTheLast() {
		Headless.run(() -> {
			PlayerData.getInstance().setWingSelected(4);
			newRun();
			Creature first = creature(NORMAL, 3, 1000000, 150, 1000), last = creature(NORMAL, 3, 1000000, 570, 1000);
			for (int f = 0; f < 540; f++) {
				// Both creatures are put back each frame, so their own movement cannot carry them
				// out of reach.
				first.setPosition(150, 1000);
				last.setPosition(570, 1000);
				step(1 / 60f);
			}
			PlayerData.getInstance().setWingSelected(0);
			assertTrue("a creature other than the last one is shot too", first.getHealth().compareTo(BigInteger.valueOf(1000000)) < 0);
		});
	}

	@Test(timeout = 10000)
	public void wavePartsOfEverySizeSplit() {
		// The timeout fails the test if a split call does not return.
		for (int i = 0; i < 100; i++) assertFalse(SplitSpawnAction.split(BigInteger.valueOf(20), 3, 10).isEmpty());
	}

	@Test
	public void kindActionsHoldWithSeveralCreaturesAndPooledReuse() {
		Headless.run(() -> {
			newRun();
			Creature eater = creature(EAT, 1, 1000000, 150, 900);
			Creature[] food = { creature(NORMAL, 0, 1000000, 150, 900), creature(NORMAL, 0, 1000000, 150, 900) };
			// Up to 600 frames, ending early once the second food creature is frozen; only
			// unfrozen food is held in place.
			for (int f = 0; f < 600 && !food[1].isFrozen(); f++) {
				eater.setPosition(150, 900);
				for (Creature t : food) if (!t.isFrozen()) t.setPosition(150, 900);
				step(1 / 60f);
			}
			step(2.1f);
			assertTrue("the eater moves again after its swallows", eater.getSpeed() > 0);

			newRun();
			Creature shielded = creature(NORMAL, 0, 1000, 150, 900), healer = creature(HEALTH, 0, 1000, 150, 1000);
			// Sampled before the shield is turned on, so turning it off must hand back every
			// effect it took.
			int free = ParticlePool.get("eshield.p").getFree();
			shielded.setShielded(true);
			for (int f = 0; f < 90; f++) {
				shielded.setPosition(150, 900);
				healer.setPosition(150, 1000);
				step(1 / 60f);
			}
			assertTrue("healed", shielded.getHealth().compareTo(BigInteger.valueOf(1000)) > 0);
			shielded.setShielded(false);
			assertEquals("the shield goes when turned off, though a heal came meanwhile", free, ParticlePool.get("eshield.p").getFree());

			newRun();
			// The near hunter is about 206 from the plane at (600, 300); the far one is up at
			// (150, 1100).
			Creature near = creature(SPEEDDOWN, 0, 1000000, 400, 350), far = creature(SPEEDDOWN, 0, 1000000, 150, 1100);
			for (int f = 0; f < 70; f++) {
				near.setPosition(400, 350);
				far.setPosition(150, 1100);
				step(1 / 60f);
			}
			assertTrue("a hunter in range keeps the plane slowed, though another is far", GameWorld.player.isShielded());

			newRun();
			Creature first = creature(NORMAL, 0, 1000, 150, 900);
			first.addAction(TimedFlagAction.create(0.5f, 2, 2));
			// The first creature runs its flag action for 3 s and is then killed by damage equal
			// to its 1000 health.
			step(3);
			first.takeDamageFromValue(BigInteger.valueOf(1000));
			Creature next = creature(NORMAL, 0, 1000, 150, 900);
			next.addAction(TimedFlagAction.create(0.5f, 2, 2));
			step(1);
			shoot(next, 10);
			// After 1 s of a new flag action, a 10 damage hit takes the full 10, leaving 990.
			assertEquals("a reused shield cycle rests in full first", BigInteger.valueOf(990), next.getHealth());
			// Spawned at x 450 after the others, as a plain creature with no flag action.
			Creature again = creature(NORMAL, 0, 1000, 450, 900);
			shoot(again, 10);
			assertEquals("a creature freed while shielded comes back without the shield", BigInteger.valueOf(990), again.getHealth());
		});
	}

	@Test
	public void resetRecyclesEveryCreatureItemAndPartner() {
		Headless.run(() -> {
			newRun();
			Pool<?>[] pools = { ClassPool.get(Creature.class, 0), ClassPool.get(ItemActor.class, 0), ClassPool.get(Sidekick.class, 0) };
			int[] free = new int[3];
			// Free counts are taken before four creatures, four items and one partner are made, so
			// the reset must return them all.
			for (int i = 0; i < 3; i++) free[i] = pools[i].getFree();
			for (int i = 0; i < 4; i++) {
				creature(NORMAL, 0, 10, 150, 900);
				GameWorld.spawnItem(150, 900);
			}
			GameWorld.createPartner();
			GameWorld.resetGameData();
			for (int i = 0; i < 3; i++) assertEquals("every one goes back to its pool", free[i], pools[i].getFree());
		});
	}

	@Test
	public void sawCutsAroundItsCentreWithTheRadiusItsScaleShows() {
		Headless.run(() -> {
			PlayerData.getInstance().setWingSelected(7);
			GameWorld.resetGameData();
			GameWorld.start(GameScreen.instance);
			GameWorld.resetGameData(); // frees the saw's cut action before it has acted
			newRun();
			SubWing w = GameWorld.player.getWingGroup().getWings().get(0);
			Creature c = creature(NORMAL, 0, 1000000, 360, 1000);
			BigInteger hp = c.getHealth();
			// the cut starts within 3 s; from 3 s the creature is held above the saw, and from 4 s auto fire is on
			for (int f = 0; f < 300; f++) {
				// Frame 240 is 4 s in: the cut must have hurt the creature by then, and the loss
				// is measured afresh from here with auto fire on.
				if (f == 240) {
					assertTrue("a creature within the saw's width of its centre is cut", c.getHealth().compareTo(hp) < 0);
					hp = c.getHealth();
					GameWorld.setAutoFire(true);
				}
				// From frame 180 the creature is held above the saw's centre at 0.6 of its width,
				// then from frame 240 at 1.5 widths, within the twice-width reach the last
				// assertion names.
				if (f >= 180) c.setPosition(w.getX(Align.center), w.getY(Align.center) + (f < 240 ? 0.6f : 1.5f) * w.getWidth());
				step(1 / 60f);
			}
			// Over the last 60 frames the creature must lose more than 20 health.
			assertTrue("with auto fire every pulse reaches twice the saw's width", hp.subtract(c.getHealth()).compareTo(BigInteger.valueOf(20)) > 0);
			GameWorld.setAutoFire(false);
			PlayerData.getInstance().setWingSelected(0);
		});
	}

	@Test
	public void followShootWaitsItsRiseTimeStartsWithoutSpinAndEndsWithTheLastCreature() {
		Headless.run(() -> {
			PlayerData.getInstance().setWingSelected(4);
			newRun();
			SubWing w = GameWorld.player.getWingGroup().getWings().get(0);
			Creature c = creature(NORMAL, 0, 1000, 360, 1000);
			step(3);
			w.clearActions(); // frees its phase action, which has run for more than a second
			// The loop below counts frames until this action hands the wing a SteeringAction.
			w.addAction(TimedPhaseAction.create(1, 5, 0));
			int f = 0;
			for (boolean on = false; !on; f++) {
				float r = w.getRotation();
				c.setPosition(360, 1000);
				step(1 / 60f);
				for (Action a : w.getActions()) on |= a instanceof SteeringAction;
				// Rotation may move at most 5 in the frame the steering starts.
				if (on) assertEquals("the swarm starts without a spin", r, w.getRotation(), 5);
			}
			// 60 frames is one second at the fixed step.
			assertTrue("a phase action taken again from the pool waits its whole rise time", f >= 60);
			// Damage equal to its health kills the only creature.
			c.takeDamageFromValue(c.getHealth());
			step(0.1f);
			// The cast assumes the focus target is a SteeringAction.TargetLocation.
			assertFalse("the focus ends with the last creature", ((SteeringAction.TargetLocation) FocusManager.getInstance().getTarget()).active);
			PlayerData.getInstance().setWingSelected(0);
		});
	}

	@Test
	public void rocketWaitsForACreatureAndIsDroppedOutsideTheWorld() {
		Headless.run(() -> {
			newRun();
			Bullet r = (Bullet) PooledActor.obtain(EntityType.ROCKETBULLET);
			r.setup(BulletType.TYPES[10], BigInteger.ONE);
			r.setPosition(360, 600);
			GameWorld.addProjectile(r);
			r.addAction(SteeringArriveAction.create(1000, 1000, 20, false)); // no creature to aim at yet
			creature(NORMAL, 0, 1000, 150, 1000);
			// Two frames with a creature present must not drop the rocket.
			step(2 / 60f);
			assertNotNull(r.getParent());
			// x -100 is left of the world.
			r.setPosition(-100, 600);
			step(1 / 60f);
			assertNull("a rocket that has left the world is dropped", r.getParent());
		});
	}

	@Test
	public void stageEndsOnlyOnceWaveThreeHasBegunAndNoCreatureIsLeft() {
		Headless.run(() -> {
			newRun();
			// Read before the run so the win's level-up can be checked.
			int level = PlayerData.getInstance().getLevel();
			GameWorld.setStarted(true);
			// At wave 2 the stage is not ended even with no creature left.
			GameWorld.setWave(2);
			step(0.1f);
			assertFalse("wave 2", GameWorld.busy);

			GameWorld.setWave(3);
			Creature c = creature(NORMAL, 0, 10, 150, 900);
			step(0.1f);
			assertFalse("a creature is left", GameWorld.busy);

			// With started off, the stage is not ended even with wave 3 and no creature.
			GameWorld.setStarted(false);
			c.takeDamageFromValue(BigInteger.TEN);
			step(0.1f);
			assertEquals(0, GameWorld.enemyLayer.getChildren().size);
			assertFalse("the boss wave has not started", GameWorld.busy);

			// Turning started on with wave 3 and no creatures ends the stage: busy within 0.1 s,
			// the level-up after 2.1 s more, and the plane gone after 3.2 s more.
			GameWorld.setStarted(true);
			step(0.1f);
			assertTrue(GameWorld.busy);
			step(2.1f);
			assertEquals(level + 1, PlayerData.getInstance().getLevel());
			step(3.2f);
			assertNull("the plane has flown off", GameWorld.player.getParent());
		});
	}

	@Test
	public void creatureTouchingThePlaneOrBombNextToItEndsTheRun() {
		Headless.run(() -> {
			newRun();
			int level = PlayerData.getInstance().getLevel();
			GameWorld.setWave(3);
			GameWorld.setStarted(true);
			creature(FOLLOW, 0, 1000, 150, 900); // chases the plane's hit point until the plane is gone
			step(0.2f);
			assertFalse(GameWorld.busy);
			// 15 from the plane's hit point on both axes, close enough to touch it.
			creature(NORMAL, 0, 1000, GameWorld.player.getHitX() + 15, GameWorld.player.getHitY() + 15);
			step(2 / 60f);
			assertTrue(GameWorld.busy);
			assertNull("the plane is gone", GameWorld.player.getParent());
			// 1.8 s lets the loss clear the enemy layer; 3 s more would show any level change.
			step(1.8f);
			assertEquals("the run is cleared for the result", 0, GameWorld.enemyLayer.getChildren().size);
			step(3);
			assertEquals("a loss in the last wave is no win", level, PlayerData.getInstance().getLevel());
			assertFalse("no completion is tracked", GameWorld.stageClear);

			newRun();
			// The bomb sits 100 above the plane.
			GameWorld.spawnBomb(GameWorld.player.getX(), GameWorld.player.getY() + 100, 150, 1.5f, 1, 0);
			// The blast reaches the plane between 1.4 s and 1.8 s after the bomb is placed.
			step(1.4f);
			assertFalse(GameWorld.busy);
			step(0.4f);
			assertTrue("the blast reaches the plane", GameWorld.busy);
		});
	}
}

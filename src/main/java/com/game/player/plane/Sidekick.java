/*
 * Runs a helper ship that shoots with the player's current bullet type and damage upgrade. fire
 * spreads count bullets around the helper's own x position, and a PulseAction built from amplitude
 * keeps it moving. configure must run first: it sets the texture, count and amplitude, spawns the
 * tail particle and starts the movement. act then keeps the tail 50 units below the sprite, and
 * removeAndFree removes it.
 */
package com.game.player.plane;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;
import com.game.actions.MoveXAction;
import com.game.actions.PulseAction;
import com.game.actions.RiseAction;
import com.game.data.BulletType;
import com.game.data.UpgradeCosts;
import com.game.entity.EntityType;
import com.game.entity.bullet.Bullet;

import app.actors.PooledActor;
import app.actors.SpriteActor;
import app.effect.particle.ParticleActor;
import app.effect.particle.ParticlePool;

import java.math.BigInteger;

public class Sidekick extends SpriteActor {
	Action moveAction;
	float amplitude;

	int count = 1;

	float spacing = 19;
	ParticleActor tailSprite;

	public void act(float dt) {
		super.act(dt);

		if (tailSprite != null) {
			tailSprite.setPosition(getX(), -50 + getY());

		}

	}

	@Override
	public void removeAndFree() {
		super.removeAndFree();

		if (tailSprite != null)
			tailSprite.remove();

	}

	public void configure(int count, float amplitude) {
		setRegionFromAtlas("play", "mb_phu");
		this.count = count;
		this.amplitude = amplitude;

		tailSprite = ParticlePool.get("tail_3.p").spawn( GameWorld.getFxLayer(),
				0f, 0f);
		tailSprite.setScale(1.6f);


		this.restartMove();
	}

	public void fire() {

		// With count 2 and spacing 19, startX is -19 and the bullets slide to getX() - 9.5 and
		// getX() + 9.5. A single bullet lands on getX().
		float startX = -(count * spacing) / 2;

		for (int i = 0; i < count; i++) {

			Bullet bullet = (Bullet) PooledActor.obtain(EntityType.BULLET);
			// The bullet type is read from GameWorld.player's mask, so the player must already be
			// initialised. Only the type and damage are set here; no auto-fire or homing handling
			// is applied.
			bullet.setup(
					BulletType.TYPES[GameWorld.player.typeIndexByBuff.get(GameWorld.player.buffFlags)],
					new BigInteger("" + UpgradeCosts.getInstance().getPlaneDamage()));
			bullet.setPosition(getX(),
					getY() + 50);

			bullet.setActive(true);
			GameWorld.addProjectile(bullet);
			bullet.setScale(0.2f);
			bullet.addAction(RiseAction.create(1f));
			bullet.addAction(MoveXAction.create(startX + getX() + spacing * i
					+ spacing / 2, 0.1f));
			bullet.addAction(Actions.scaleTo(0.7f, 0.7f, 0.1f));

		}

	}



	/**
	 * Replaces any running pulse so only one is attached, using the amplitude at call time.
	 */
	public void restartMove() {
		if (moveAction != null)
			stopMove();

		moveAction = PulseAction.create(amplitude);
		addAction(moveAction);

	}

	public void stopMove() {
		if (moveAction == null)
			return;

		removeAction(moveAction);
		moveAction = null;
	}
}

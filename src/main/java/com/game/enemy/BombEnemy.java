/*
 * Spawns a short-lived bomb that shrinks during a fuse and then blows up. activate() sets power,
 * scale and rotation and starts the fuse, which ends in finish(). finish() plays a particle,
 * starts the blast ring, frees the bomb, vibrates if enabled and applies a speed effect. The ring
 * grows for 0.1 s, then calls detonate(), which hits the player if they are within power of the
 * bomb.
 */
package com.game.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;
import com.game.data.GameConfig;
import com.game.data.PlayerData;

import app.actors.SkeletonActor;
import app.effect.particle.ParticlePool;
import app.scene.actions.effects.EffectFactory;
import engine.core.graphics.ShapeActor;

public class BombEnemy extends SkeletonActor {
	
	/**
	 * Default until activate() overwrites it; detonate() also uses it as the hit distance.
	 */
	float power = 200;
	
	public void spawnBlast() {
		ShapeActor blast = new ShapeActor();
		blast.init(true, 0f, 0f, power);
		blast.setPosition(getX(), getY());
		blast.setColor(Color.RED);
		blast.getColor().a = 0.3f;
		blast.setScale(0f); // start small
		GameWorld.getFxLayer().addActor(blast);
		// Grow for 0.1 s, detonate, then stay visible for 0.3 s before the ring removes itself.
		blast.addAction(Actions.sequence(
				Actions.scaleTo(1f, 1f, 0.1f), // grow
				Actions.run(() -> {
					detonate();
				}),
				Actions.delay(0.3f, Actions.removeActor())
				)
		);
	}
	
	void detonate() {
		// While GameWorld.busy is set the blast does no damage.
		if(GameWorld.busy) return;
		System.out.println("explore bomb");
		// The player explodes only within power units, e.g. power 200 with the player 150 away
		// counts as a hit.
		if(GameWorld.distanceToPlayer(getX(), getY())<=power) {
			GameWorld.player.explode();
		}
		
	}
	
	/**
	 * The fuse: the bomb scales toward 0.35 over delay seconds, then finish() runs.
	 */
	public void activate(float power, float delay, float scale, float rotation) {
		this.loadRegion("enemies/ene5");
		this.power = power;
		this.setScale(scale);
		this.setRotation(rotation);
		this.addAction(Actions.sequence(
				Actions.parallel(
						EffectFactory.delay(delay),
						Actions.scaleTo(0.35f, 0.35f, delay)
				), 
				Actions
						.run(() -> {
							finish();
						}))
		);
	}
	
	void finish() {
		ParticlePool.get("boom_s.p").spawn(getX(), getY());
		spawnBlast();
		// The blast ring sits in the fx layer, not in this actor, so freeing the bomb does not cut
		// the ring's sequence short.
		this.removeAndFree();
		if(PlayerData.getInstance().isVibrate()){
			Gdx.input.vibrate(GameConfig.vibrateMillis);
		}
		GameWorld.setSpeedEffect(0.2f, 4);
	}

}

/*
 * Sets up and runs the player's plane. init reads the selected plane config and the saved
 * fire-rate level, builds the optional wing group and spawns the head and tail particles. Buff
 * state is a bitmask in buffFlags. addBuff and clearBuff edit it, and updateHead swaps the head
 * particle to match. fire looks up each bullet's type from the same mask. Each frame, act moves
 * the loose particles, hitbox, wing group and sidekick to follow the plane, and draw renders the
 * wing group and sidekick after the plane. init must run before act, fire or updateHead, because
 * it sets planeModel, headEffect and typeIndexByBuff.
 */
package com.game.player.plane;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.game.Logger;
import com.game.play.GameWorld;
import com.game.actions.MoveXAction;
import com.game.actions.RemoveActorAction;
import com.game.actions.RiseAction;
import com.game.actions.TickAction;
import com.game.data.BulletType;
import com.game.data.DifficultyCurve;
import com.game.data.PlaneConfig;
import com.game.data.PlayerData;
import com.game.data.UpgradeCosts;
import com.game.entity.EntityType;
import com.game.entity.bullet.Bullet;
import com.game.wing.SubWingGroup;
import com.game.wing.WingType;
import com.game.util.FlagIndexes;

import app.effect.particle.ParticlePool;
import app.effect.particle.ParticleActor;
import app.scene.AudioManager;
import app.scene.GeometryUtils;
import app.actors.PooledActor;
import app.actors.SpriteActor;

import java.math.BigInteger;
import java.util.Map;

public class PlayerPlane extends SpriteActor {
	
	/**
	 * These particle effects are spawned into the world's fx layer, not added as children, so act
	 * must move each one to the plane every frame.
	 */
	ParticleActor headEffect;
	ParticleActor bodyEffect;
	ParticleActor healEffect,changeEffect;
	ParticleActor superEffect;

	Action flyAction;
	/**
	 * The number of bullets per volley. init overwrites it with the difficulty curve tier, and
	 * doubleBullets and halveBullets scale it.
	 */
	int bulletCount = 3;
	float bulletSpacing = 20f;
	
	/**
	 * Maps a whole buffFlags mask to an index into BulletType.TYPES. Every mask that can occur
	 * needs an entry, because fire unboxes the result of get straight into an array index.
	 */
	Map<Integer, Integer> typeIndexByBuff;
	boolean toggled = false;
	boolean shielded = false;
	boolean homing = false;
	public boolean inBuff = false;
	public boolean isInBuff() {
		return inBuff;
	}

	public boolean isShielded() {
		return shielded;
	}

	public boolean isBoosting() {
		return boosting;
	}

	boolean autoFire = false;
	float speed;
	/**
	 * Scales every moveBy delta. At 1, movement is unchanged.
	 */
	float speedMultiplier = 1;
	
	SubWingGroup wingGroup;
	PlaneConfig planeModel;

	
	public void init(boolean reverse) {
		setRegionFromAtlas("play", "plane");
		this.alive = true;
		
		// The saved wing selection picks the plane config, which supplies the wing type, the
		// texture and the tail effect.
		planeModel =  PlaneConfig.planes[PlayerData.getInstance().getWingSelected()];		
		
		createWings(planeModel,reverse);
		setOrigin(Align.center);
		this.bounds = GeometryUtils.createPolygon(
				new Rectangle(-8f, -28f, 30f, 30f), 0f);
		
		setActive(true);
		setHoming(false);
		inBuff = false;
		typeIndexByBuff = FlagIndexes.getIndexByFlags();
		// Both values come from the same curve entry for the saved fire-rate level. The tier
		// becomes the volley size, and speedFactor is later passed to TickAction in startFly.
		bulletCount = DifficultyCurve.CURVES.get(PlayerData.getInstance().getPlaneFireRateLevel()).tier;
		speed = DifficultyCurve.CURVES.get(PlayerData.getInstance().getPlaneFireRateLevel()).speedFactor;
		// buff
		buffFlags = lastBuffFlags = FlagIndexes.baseFlag;
		healEffect = null;
		headEffect = ParticlePool.get("head_xanh.p").spawn( GameWorld.getFxLayer(),
				0f, 0f);
		// An empty effect name means no tail particle is spawned. act and explode skip bodyEffect
		// when it is null.
		if(!planeModel.getWingTail().effectName.equals("")){
		bodyEffect = ParticlePool.get(planeModel.getWingTail().effectName).spawn( GameWorld.getFxLayer(),
				0f, 0f);
		bodyEffect.setScale(planeModel.getWingTail().scale);
		}

	

	

	}

	public void createWings(PlaneConfig config, boolean reverse) {
		// Only WING2 and WING4 build a group, with 2 and 4 sub-wings. Any other type leaves
		// wingGroup unassigned, which is why act, draw, startFly and stopFly check it for null.
		if(config.getType() == WingType.WING2.ordinal()){
		wingGroup = new SubWingGroup(2, config.getType(), config,reverse);
		}else if(config.getType() == WingType.WING4.ordinal()){
			wingGroup = new SubWingGroup(4, config.getType(), config,reverse);
		}
	
		
		setRegionFromAtlas("play", config.getTextureName());
	}

	/**
	 * Marks the plane dead and stops the fly action, which also stops the sidekick. It then clears
	 * the remaining actions and removes the head and tail particles before GameWorld handles the
	 * explosion.
	 */
	public void explode() {

		this.alive = false;
		stopFly();
		RemoveActorAction.create();
		clearActions();
		System.out.println("hit boomb enemy");
		headEffect.remove();
		if(bodyEffect != null)
		bodyEffect.remove();
		GameWorld.explodePlayer();

	}

	public void setInBuff(boolean inBuff) {
		this.inBuff = inBuff;
		if (inBuff) {
			// inBuff is mirrored into inBuffFlag, so it also affects the bullet type and the head
			// effect.
			addBuff(FlagIndexes.inBuffFlag);
		} else {
			clearBuff(FlagIndexes.inBuffFlag);
		}
	}

	public void setShielded(boolean shielded) {
		this.shielded = shielded;
	}

	public void setHoming(boolean homing) {
		this.homing = homing;
	}
	boolean boosting = false;
	public void setBoosting(boolean boosting) {
		this.boosting = boosting;
	}

	/**
	 * Sets bits with OR. Adding a flag that is already set leaves buffFlags unchanged, so
	 * updateHead returns early.
	 */
	public void addBuff(int flag) {
		buffFlags = buffFlags | flag;
		System.out.println("get buff: " + buffFlags);
		updateHead();
	}

	/**
	 * Clears only the given bits: a mask of 0b0110 cleared with 0b0010 becomes 0b0100.
	 */
	public void clearBuff(int flag) {
		buffFlags = buffFlags & (~flag);

		updateHead();
	}

	public void fire() {
		AudioManager.playSound("bullet2.ogg");
		// Centres the volley on the plane. With 3 bullets and spacing 20, startX is -30, and
		// bullet i slides to getX() - 30 + 20i + 10, giving offsets -20, 0 and +20.
		float startX = -(bulletCount * bulletSpacing) / 2;

		for (int i = 0; i < bulletCount; i++) {

			Bullet bullet = (Bullet) PooledActor.obtain(EntityType.BULLET);
			// The bullet type follows the current buff mask, and the damage is the plane damage
			// upgrade value wrapped in a BigInteger.
			bullet.setup(BulletType.TYPES[typeIndexByBuff.get(buffFlags)] ,new BigInteger(""+UpgradeCosts.getInstance().getPlaneDamage()));
			bullet.setPosition(getX(), getY() + 50);

			bullet.setActive(true);
			GameWorld.addProjectile(bullet);
			// Each bullet spawns 50 units above the plane at scale 0.2, then grows to 0.7 over 0.1
			// s while sliding into its lane.
			bullet.setScale(0.2f);
			bullet.addAction(RiseAction.create(1f));
			bullet.addAction(MoveXAction.create(startX + getX()
					+ bulletSpacing * i + bulletSpacing / 2, 0.1f));
			bullet.addAction(Actions.scaleTo(0.7f, 0.7f, 0.1f));

			// Damage and homing are decided per bullet on every shot, so toggling autoFire or
			// homing takes effect from the next volley.
			applyAutoFireDamage(bullet);
			applyHoming(bullet);

		}

	}

	public void applyHoming(Bullet bullet) {
		if (homing) {
			bullet.onHit();
		} else {
			bullet.resetRange();
		}
	}


	public void applyAutoFireDamage(Bullet bullet) {
		if (this.autoFire) {
			// add more damage
			bullet.doubleDamage();

		} else {
			// reset damage
			bullet.resetDamage();
		}
	}

	public void doubleBullets() {
		bulletCount *= 2;
	}

	/**
	 * This uses integer division. A count of 3 halves to 1, and doubling 1 gives 2, so halving
	 * then doubling does not restore an odd count.
	 */
	public void halveBullets() {
		bulletCount /= 2;
	}

	/**
	 * Turning the effect on spawns a new continuous super effect. Turning it off resets it, lets
	 * it run as a non-continuous 4-second effect, and drops the reference so act stops moving it.
	 */
	public void setSuperEffect(boolean on) {

		if (on) {

			superEffect = ParticlePool.get("super.p").spawn( GameWorld.getFxLayer(),
					0f, 0f);
			superEffect.setDuration(1.4f);
			superEffect.setContinuous(true);

		} else {
			if (superEffect != null) {
				superEffect.reset();
				superEffect.setContinuous(false);
				superEffect.setDuration(4f);
				superEffect = null;
			}
		}
	}

	public void toggleFlag() {
		toggled = !toggled;
	}

	/**
	 * Replaces any running fly action, so only one TickAction driven by speed is attached at a
	 * time. It then lets the wing group update its own action.
	 */
	public void startFly() {
		if (flyAction != null)
			stopFly();

		flyAction = TickAction.create(speed);
		addAction(flyAction);
		if(wingGroup != null){
		wingGroup.updateAction();
		}
	}

	/**
	 * Does nothing when the plane is not flying. Otherwise it detaches the fly action, lets the
	 * wing group check its action and stops the sidekick's movement.
	 */
	public void stopFly() {
		if (flyAction == null)
			return;
		
		removeAction(flyAction);
		flyAction = null;
		if(wingGroup != null){
			wingGroup.checkAction();
		}
		if(sidekick != null)
		sidekick.stopMove();
	}

	public int getBulletCount() {
		return bulletCount;
	}

	public float getSpeed() {
		return speed;
	}

	public int lastBuffFlags = FlagIndexes.baseFlag;
	public int buffFlags = FlagIndexes.baseFlag;

	/**
	 * Picks the head particle from the gold-mode and auto-fire bits: both set gives head_cam, gold
	 * only gives head_vang, auto-fire only gives head_do, and neither gives head_xanh. A change in
	 * any other bit, such as inBuffFlag, still plays the change effect and respawns the matching
	 * head.
	 */
	public void updateHead() {

		// lastBuffFlags holds the mask the current head was built for. An equal mask means there
		// is nothing to redraw.
		if(lastBuffFlags == buffFlags){
			return;
		}
		changeEffect  = ParticlePool.get("crystalchange.p").spawn(  GameWorld.getFxLayer(),
				getX(), getY() + 60f);
	
		// The old head is removed before the reference is replaced, because afterwards act only
		// moves the new headEffect.
		headEffect.remove();
		Logger.debug("change " + buffFlags);
		if (((buffFlags & FlagIndexes.goldModeFlag) != 0)
				&& ((buffFlags & FlagIndexes.autoFireFlag) != 0)) {

			// head_cam
			headEffect = ParticlePool.get("head_cam.p").spawn(
					 GameWorld.getFxLayer(), 0f, 0f);

		} else if ((buffFlags & FlagIndexes.goldModeFlag) != 0) {
			headEffect = ParticlePool.get("head_vang.p").spawn(
					GameWorld.getFxLayer(), 0f, 0f);
		} else if ((buffFlags & FlagIndexes.autoFireFlag) != 0) {

			headEffect = ParticlePool.get("head_do.p").spawn( GameWorld.getFxLayer(),
					0f, 0f);

		} else {

			headEffect = ParticlePool.get("head_xanh.p").spawn( GameWorld.getFxLayer(),
					0f, 0f);
		}
		lastBuffFlags = buffFlags;
	}

	/**
	 * These return the hit polygon's position, which act keeps tied to the head effect.
	 */
	public float getHitX() {
		return bounds.getX();
	}

	public float getHitY() {
		return bounds.getY();
	}

	public void onRelease() {

	}
	
	
	Sidekick sidekick;
	public void act(float dt) {
		super.act(dt);

		// The hitbox trails the head: with the head at (x, y + 70), the hitbox lands at (x - 15, y
		// + 47).
		if (headEffect != null) {
			headEffect.setPosition(getX(), getY() + 70f);
			
			if(getHitbox() != null)
			getHitbox().setPosition(headEffect.getX() -15f, headEffect.getY() -23f);
		}
				if (bodyEffect != null) {
			bodyEffect.setPosition(getX()+planeModel.getWingTail().offsetX, getY()+planeModel.getWingTail().offsetY);
		}

		if (superEffect != null) {
			superEffect.setPosition(getX(), getY() + getHeight()/2);

		}
		
		// The change effect only follows the plane while it is still playing.
		if (changeEffect != null && !changeEffect.isComplete()) {
			changeEffect.setPosition(getX(), getY() + 60f);

		}
		
		
		if (healEffect != null) {
			healEffect.setPosition(getX(), getY());

		}

		if(wingGroup != null){
			wingGroup.act(dt);
		}
		
				if(sidekick != null){
			sidekick.act(dt);
		}
		if(!shielded){
			
		}

	}

	/**
	 * The time of the last heal effect spawn in milliseconds, used by playHeal to throttle spawns.
	 */
	long lastHealTime = 0;

	/**
	 * The wing group and sidekick are drawn by the plane itself, after its own sprite, and are
	 * advanced in act.
	 */
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(wingGroup != null){
			wingGroup.draw(batch, parentAlpha);
			wingGroup.setPosition(getX(), getY());
		}
		
				if(sidekick != null){
			sidekick.draw(batch, parentAlpha);
		}


	}

	public void hideSuper() {

		if (superEffect != null) {
			superEffect.allowCompletion();
		}
	}

	public void playHeal() {

		long now = System.currentTimeMillis();
		// Allows at most one heal effect per 200 ms. Calls 0, 150 and 250 ms after a spawn spawn
		// at 0 and 250 only.
		if (now - lastHealTime > 200) {
			healEffect = ParticlePool.get("heal2.p").spawn( GameWorld.getFxLayer(),
					getX(), getY());
			healEffect.setScale(1.3f);

			lastHealTime = now;
		}

	}
	
	/**
	 * Scales both deltas by speedMultiplier. A multiplier of 1.5 turns a 10-unit drag into 15.
	 */
	public void moveBy(float dx, float dy){
		super.moveBy(dx*speedMultiplier, dy*speedMultiplier);
	}

	/**
	 * The autoFire field makes fire double each bullet's damage, separately from the flag.
	 */
	public void enableAutoFire() {
		this.autoFire = true;
		// Auto fire sets autoFireFlag, which changes both the bullet type and the head effect.
		addBuff(FlagIndexes.autoFireFlag);
	}

	public void disableAutoFire() {
		this.autoFire = false;
		clearBuff(FlagIndexes.autoFireFlag);
	}
	
	public SubWingGroup getWingGroup(){
		
		return wingGroup;
		
	}

}

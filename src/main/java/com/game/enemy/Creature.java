/*
 * A pooled enemy actor whose BigInteger health is shown as an abbreviated label drawn over it.
 * init() builds it from an EnemyType and adds two actions: one for its special kind
 * (applyKindAction) and one for its movement (chooseMovement). Damage flows onPlayerHit →
 * reactToHit (hit pulse) and takeDamage (gold drop, health loss, optional heal). When health
 * reaches zero, explode() updates GameWorld totals, splits the enemy into a lower tier, runs death
 * callbacks and plays its effects before removal. init() must run before act() or draw(), because
 * effectGroup and valueLabel are created there.
 */
package com.game.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.actions.RemoveActorAction;
import com.game.actions.TimedActorAction;
import com.game.play.actions.enemy.ChaseAction;
import com.game.play.actions.enemy.DistanceCheckAction;
import com.game.play.actions.enemy.DrainAction;
import com.game.play.actions.enemy.EatAction;
import com.game.play.actions.enemy.EnableAction;
import com.game.play.actions.enemy.FlagToggleAction;
import com.game.play.actions.enemy.FollowAction;
import com.game.play.actions.enemy.OrbitAction;
import com.game.play.actions.enemy.PeriodicStrikeAction;
import com.game.play.actions.enemy.PeriodicTriggerAction;
import com.game.play.actions.enemy.PulseScaleAction;
import com.game.play.actions.enemy.StatTickAction;
import com.game.play.actions.enemy.SuckAction;
import com.game.play.actions.enemy.TimedFlagAction;
import com.game.buff.steering.AvoidanceAction;
import com.game.buff.steering.SteeringAction;
import com.game.entity.bullet.Bullet;
import com.game.player.plane.PlayerPlane;
import com.game.data.BehaviorType;
import com.game.data.BulletEffect;
import com.game.data.EnemyType;
import com.game.data.GameConfig;
import com.game.data.PlayerData;
import com.game.util.NumberFormatter;

import app.actors.SkeletonActor;
import app.effect.particle.ParticleActor;
import app.effect.particle.ParticlePool;
import app.scene.actions.effects.EffectFactory;
import app.scene.AudioManager;
import app.scene.FontLabelFactory;
import app.scene.StageManager;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Creature extends SkeletonActor
{
	
	/**
	 * Compared against BulletEffect ordinals to choose the special action and the bomb drop; taken
	 * from type.getWeight().
	 */
	int kind;
	/**
	 * Compared against BehaviorType ordinals in chooseMovement; taken from type.getGroup().
	 */
	int movement;
	int typeId;
	/**
	 * Size level: scale is 0.5 + tier/10, death spawns tier-1 copies while tier > 0, and evolve()
	 * stops at 3.
	 */
	int tier;
	/**
	 * From type.getDelays(); chooseMovement reads indexes 0 and 1.
	 */
	int[] moveParams;
	/**
	 * From type.getPattern(); read per kind, up to index 3 for CHANGESIZE.
	 */
	int[] effectValues;
	float spin;
	int playerLevel;
	Color tint;
	boolean frozen;
	ParticleActor effect;
	ParticleActor sideEffect;
	ParticleActor overlayEffect;
	Group effectGroup;
	/**
	 * A single 0.2 s timer that later hits restart instead of stacking new ones.
	 */
	TimedActorAction waitAction;
	Label valueLabel;
	Action moveAction;
	
	float moveSpeed = 100;
	/**
	 * Counts down only while invulnerable, then goes back to 1 s.
	 */
	float invulnerableTimer = 1f;

	boolean invulnerable = false;
	
	float scale = 1f;
	/**
	 * Kept at zero or above by takeDamage; maxHealth keeps the spawn value and drives rewards and
	 * splits.
	 */
	BigInteger health;
	BigInteger maxHealth;
	boolean shielded = false;
	boolean healing;
	boolean exploding = false;
	public float scale() { return scale; }
	public float getScale() { return scale; }
	

    
	
	long lastHealTime = 0;

	/**
	 * Static, so every creature shares these to limit big explosion effects in explode().
	 */
	private static long lastBoomTime = 0L;
	private static Vector2 lastBoomPosition = new Vector2(0f, 0f);

	static BigInteger HUNDRED = new BigInteger("100");
	/**
	 * Integer percent, truncated, e.g. 37 of 120 gives 3700/120 = 30. A maxHealth of zero makes
	 * divide throw ArithmeticException.
	 */
	public float getHealthPercent() {
	    return health.multiply(HUNDRED).divide(maxHealth).floatValue();
	}
	
	public Color getTint(){
		return this.tint;
	}
	
	/**
	 * After duration, resetSpeed() rolls a new random speed instead of restoring the previous one.
	 */
	public void slowFor(float speed, float duration){
		this.addAction(Actions.sequence(
					
				Actions.run(new Runnable(){
					public void run() {
						 setSpeed(speed);
						}
				 }),
				Actions.delay(duration),
				Actions.run(new Runnable(){
					public void run() {
						resetSpeed();
					}
				 })
				)
		);		
	}
	
	// getters
	public BigInteger getHealth() { return this.health; }
	public void resetTint() {
		this.tint = Color.WHITE;
	}
	/**
	 * Result is in the range 135–562.5.
	 */
	public void boostSpeed() {
	    // random base speed increased by 50%
	    float baseSpeed = randomSpeed();
	    this.moveSpeed = baseSpeed * 1.5f;
	}

	public BigInteger getMaxHealth() { return this.maxHealth; }

	/**
	 * A point within ±10 units on each axis of the current position.
	 */
	public Vector2 randomNearbyPosition() {
	    float rx = MathUtils.random(this.getX() - 10, this.getX() + 10);
	    float ry = MathUtils.random(this.getY() - 10, this.getY() + 10);
	    return new Vector2(rx, ry);
	}

	public int getTier() { return this.tier; }

	public int getKind() { return this.kind; }

	public int[] getEffectValues() { return this.effectValues; }

	public float getSpeed() { return this.moveSpeed; }
	
	public int getTypeId() { return this.typeId; }

	/**
	 * Fires five particles at 0.1 s intervals that chase the target; every arrival plays the
	 * target's heal effect, but callback runs only for the first particle, so it runs once.
	 */
	public void healTo(Creature target, Runnable callback) {
	    for (int i = 0; i < 5; ++i) {
	        final int idx = i;
	        this.addAction(Actions.delay(i * 0.1f, Actions.run(() -> {
	            this.playHeal2Effect();
	            ParticleActor healParticle = ParticlePool.get("healto.p").spawn(this.effectGroup, this.getX(), this.getY());
	            healParticle.setScale(1.2f);
	            healParticle.addAction(Actions.sequence(
	                ChaseAction.create(target),
	                Actions.run(() -> {
	                    healParticle.remove();
	                    target.playHealEffect();
	                    if (idx == 0) callback.run();
	                })
	            ));
	        })));
	    }
	}
	
	public void takeDamage(BigInteger value)
	{
		// A zero hit is ignored completely, including the gold drop.
		if(value.compareTo(BigInteger.ZERO)==0) return;
		
		
		// Each hit drops gold equal to maxHealth*finalReward/levelTarget/8, at least 1, e.g.
		// 800*10/100/8 = 10.
		BigInteger  goldValue = this.getMaxHealth().multiply(GameWorld.finalReward)
				.divide(GameWorld.levelTarget)
				.divide(Creature.DIVISOR)
				.max(BigInteger.ONE);
		
		GameWorld.dropGold(this.getX(), this.getY(), goldValue);
		
		health = health.subtract(value);
		
		// A healing creature gets GameConfig.healPerHit back after every hit; the particle is
		// limited to one every 300 ms through lastEffectTime.
		if(healing) {
			BigInteger healAmount = new BigInteger(GameConfig.healPerHit +"");
			health = health.add(healAmount);
			healAmount.multiply(new BigInteger("-1"));
			long now = System.currentTimeMillis();
			// 防止特效生成太频繁造成卡顿（例如每 300 毫秒生成一次）
			if (now - lastEffectTime > 300) {
			    this.effect = ParticlePool.get("heal1.p").spawn(this.effectGroup, this.getX(), this.getY());
			    this.effect.setScale(this.scale() * 2.4f);
			    lastEffectTime = now;
			}
		}
		
		this.resetTint();
		
		// The clamp keeps the label and getHealthPercent from going negative.
		if (health.compareTo(BigInteger.ZERO) == -1) {
		    health = BigInteger.ZERO;
		}
		
		// The alive check makes explode() run only once, even if more hits land before removal.
		if((health.compareTo(BigInteger.ZERO)==0 ||  health.compareTo(BigInteger.ZERO)==-1) && this.alive) {
			explode();
		}
	}

	public void reactToHit(Bullet bullet)
	{
		// The wait action is created on the first hit and restarted while it is running; once it
		// has finished it is not created again until clearWait() nulls it.
		if(waitAction==null) {
			waitAction = TimedActorAction.create(0.2f);
			this.addAction(waitAction);
		}else if(!waitAction.isComplete()) {
			waitAction.resetTimer();
		}
		
		float duration = (isExploding()) ? 0.1f : 0.05f;
		// An exploding creature grows by +0.5 over 0.1 s; otherwise it grows ×1.3 over 0.05 s,
		// e.g. 0.7 → 0.91 and back to 0.7. It returns to the scale field, so overlapping pulses
		// settle at the base size.
		float hitScale = (isExploding()) ? this.scale()+0.5f: this.scale() * 1.3f ;
		// slightly scale up and down on hit
		this.addAction(
				Actions.sequence(
						Actions.scaleTo(hitScale, hitScale, duration), Actions.scaleTo(scale(), scale(), duration)
				)
		);

		// boosting player pushes damaged enemy upward a bit
		if(GameWorld.player.isBoosting()) {
		    this.setY(this.getY() + 15f);
		}
	}

	public void spawn(EnemyType type,BigInteger value, int tier)
	{
		// The random world point only becomes the movement target given to init().
		float x =  MathUtils.random(0, StageManager.getWorldWidth());
		float y = MathUtils.random(0, StageManager.getWorldHeight());
		init(type,value,tier,x,y);
	}

	public void init(EnemyType type, BigInteger value, int tier, float targetX, float targetY)
	{
		// The region must load before the hit_area polygon is read from it.
		loadRegion("enemies/"+ type.getName());
		setAnimation("animation", true);
		// Clears actions from the pooled instance's earlier use before the new kind and movement
		// actions are added.
		clearActions();
		effectGroup = new Group();
		bounds = getAttachmentPolygon("hit_area");
		alive = true;
		
		valueLabel = FontLabelFactory.createFontLabel("vmt.fnt", "100k");
		valueLabel.setFontScale(0.5f);
		valueLabel.setAlignment(Align.center);
		movement = type.getGroup(); 
		kind = type.getWeight();
		moveParams = type.getDelays();
		effectValues = type.getPattern();
		
		typeId = type.getId();
		this.tier = tier;
		health = value;
		maxHealth = value;
		moveSpeed = randomSpeed();
		spin = MathUtils.random(50f, 100f);
		frozen = false;
		// Also resets state that setShielded, setHealing and setExploding may have changed during
		// a previous life.
		shielded = healing = exploding = false;
		
		clearDeathCallbacks();
		
		resetTint();
		// The scale must be set before applyKindAction, because FlagToggleAction and
		// PulseScaleAction capture it; e.g. tier 2 gives 0.7.
		setScale(scale = scaleForLevel(tier));
		
		applyKindAction();
		
		chooseMovement(targetX, targetY);
		
		updateLabelScale();
	}

	public boolean isFrozen() {
		return frozen;
	}

	public boolean isExploding() {
		return exploding;
	}

	@Override
    public void act(float dt)
    {
        super.act(dt);
        // effectGroup is not a child of this actor, so it is advanced here and drawn in draw().
        effectGroup.act(dt);
        // cooldown timer for invulnerable state
        if (invulnerable)
        {
            invulnerableTimer -= dt;
            if (invulnerableTimer <= 0f)
            {
                invulnerable = false;
                invulnerableTimer = 1f;
            }
        }

        // The attached particles follow the creature every frame; overlayEffect is moved in draw()
        // instead.
        if (effect != null)
        {
            effect.setPosition(this.getX(), this.getY());
            BulletEffect.EAT.ordinal();
        }

        if (sideEffect != null)
        {
            sideEffect.setPosition(this.getX(), this.getY());
        }
        tickTimer -= dt;
        // Spins continuously at the 50–100 units/s rolled in init().
        setRotation(getRotation() + (spin * dt));
    }
	
	@Override
	public void free() {
		super.free();
		// sideEffect goes back to its pool; effect is handled by reset().
		if(sideEffect!=null){
			sideEffect.release();
			sideEffect =null;
		}
	}

	public void explode() {
	    AudioManager.playSound("boom_s.ogg");
	    // Cleared first, so hits that arrive during the death sequence do not call explode()
	    // again.
	    this.alive = false;

	    Vector2 itemPosition = randomNearbyPosition();

	    // Removes this enemy's spawn value from the level's running totals.
	    GameWorld.remainingCost = GameWorld.remainingCost.subtract(new BigDecimal(maxHealth));
	    GameWorld.spawnedValue = GameWorld.spawnedValue.subtract(maxHealth);

	    if (tier > 0) {
	    	// Splits into lower-tier clones with half the max health, e.g. tier 2 with 1000 gives
	    	// tier 1 clones with 500.
	    	GameWorld.spawnClones(typeId, tier - 1, this.getX(), this.getY(), maxHealth.divide(new BigInteger("2")));
	    }

	    // canTriggerSplash() also counts this kill toward the score, so it must be called once per
	    // death.
	    if (canTriggerSplash()) {
	    	GameWorld.spawnItem(itemPosition.x, itemPosition.y);
	    }

	    // trigger death callbacks
	    for (int i = 0; i < this.deathCallbacks.size; i++) {
	        this.deathCallbacks.get(i).run();
	    }
	    this.deathCallbacks.clear();
	    
	    // random(0,100) is an inclusive int, so a rate of 30 succeeds for 31 of 101 values.
	    if(MathUtils.random(0,100)<=GameConfig.getGoldDropRate()) {
	        // gold coin reward
	        BigInteger gold = this.getMaxHealth().multiply(GameWorld.baseReward).divide(GameWorld.levelTarget);
	        GameWorld.spawnGoldCoins(this.getX(), this.getY(), gold, 2);
	    }	    
	    
	    applyDeathEffects();

	    // Removes movement and kind actions, so the death sequence below is the only action left.
	    this.clearActions();

	    // Tier-0 EXPLODE creatures leave a BombEnemy that plays its own boom, so they get only the
	    // small effect.
	    final boolean silent = (this.kind == BulletEffect.EXPLODE.ordinal() && tier == 0);

	    this.addAction(Actions.sequence(
	    		Actions.run(() -> {
			        long now = System.currentTimeMillis();
			        // avoid stacking boom effects: if enough time passed or far enough
			        if (!silent && ( (now - lastBoomTime > 900) || lastBoomPosition.dst(this.getX(), this.getY()) > 170f)) {
			            ParticlePool.get("boom_s.p").spawn(GameWorld.getFxLayer(), this.getX(), this.getY());
			            lastBoomPosition.set(this.getX(), this.getY());
			            lastBoomTime = now;
			        } else {
			            ParticlePool.get("boom_mini.p").spawn(GameWorld.getFxLayer(), this.getX(), this.getY());
			        }
			        // increase combo counter
			        GameWorld.incrementCombo();
	    		}),RemoveActorAction.create()));
	}

	void applyDeathEffects() {
	    // A tier-0 EXPLODE creature leaves a bomb with power effectValues[0], a 1.5 s fuse and its
	    // current scale and rotation. All others vibrate and apply a slowdown of (tier+1)*2.5
	    // truncated: 2 for tier 0, 5 for tier 1, 10 for tier 3.
	    boolean dropsBomb = (kind == BulletEffect.EXPLODE.ordinal() && tier == 0);
	    if (dropsBomb) {
	    	GameWorld.spawnBomb(this.getX(), this.getY(), effectValues[0], 1.5f, this.getScaleX(), this.getRotation());
	    } else {
	        // vibrate only if enabled by the player
	    	if(PlayerData.getInstance().isVibrate()){
	        	Gdx.input.vibrate(GameConfig.vibrateMillis);
	    	}
	        GameWorld.setSpeedEffect(0.2f, (int)((this.getTier() + 1) * 2.5f));
	    }
	}

	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		effectGroup.draw(batch, alpha);
		// The label text is rebuilt from health every frame and centred on the actor's box.
		valueLabel.setText(""+ NumberFormatter.abbreviate(health));
		valueLabel.setPosition(this.getX()  + this.getWidth() / 2, this.getY() + this.getHeight() / 2, Align.center);
		valueLabel.draw(batch, alpha);
		
		if(overlayEffect!=null) {
			overlayEffect.setPosition(this.getX(), this.getY());
		}
	}

    public void onPlayerHit(Bullet bullet) {
        // A shielded creature ignores the whole hit: no pulse, no damage and no gold.
        if (shielded) return;
        reactToHit(bullet);
        takeDamage(bullet.damage);
    }

    // apply damage from a BigInteger value
    public void takeDamageFromValue(BigInteger value) {
        takeDamage(value);
    }
    /**
     * Adds at most one action, chosen by kind and set up from effectValues; kinds not listed get
     * none.
     */
    public void applyKindAction() {
        
		if(kind==BulletEffect.HEALTH.ordinal()) {
			this.addAction(DrainAction.create(effectValues[0], effectValues[1] / 2f));
		}else if(kind==BulletEffect.SPEEDDOWN.ordinal()) {
			this.addAction(DistanceCheckAction.create(effectValues[0]));	
		}else if(kind==BulletEffect.EAT.ordinal()) {
			this.addAction(EatAction.create(effectValues[0],effectValues[1]));
		}else if(kind==BulletEffect.STICK.ordinal()) {
			this.addAction(OrbitAction.create());
		}else if(kind==BulletEffect.INSTANTIATE.ordinal()) {
			this.addAction(PeriodicTriggerAction.create(effectValues[0]));
		}else if(kind==BulletEffect.BLOODSUCKING.ordinal()) {
			this.addAction(SuckAction.create(effectValues[0]));
			System.out.println("add sucking health");
		}else if(kind==BulletEffect.UNSTOPPABLE.ordinal()) {
			// The random start delay keeps creatures of the same kind out of sync.
			float delay = MathUtils.random(0f, effectValues[0]);
			this.addAction(TimedFlagAction.create(delay, effectValues[0], effectValues[1]));
		}else if(kind==BulletEffect.TAKEDAMAGE_HEALTH.ordinal()) {
			this.addAction(EnableAction.create());
		}else if(kind==BulletEffect.TAKEDAMAGE_SCALE.ordinal()) {
			this.addAction(FlagToggleAction.create(
				effectValues[0], this.getScaleX(), effectValues[1] / 2f
				)
			);				
		}else if(kind==BulletEffect.SHOOT3.ordinal()) {
			this.addAction(PeriodicStrikeAction.create(effectValues[0]));		
		}else if(kind==BulletEffect.CHANGESPEED.ordinal()) {
			this.addAction(StatTickAction.create(
				effectValues[0],	 effectValues[1],  effectValues[2], moveSpeed
				)
			);
			System.out.println("add change speed action");
		}else if(kind==BulletEffect.CHANGESIZE.ordinal()) {

			this.addAction(PulseScaleAction.create(
				MathUtils.random(effectValues[0], effectValues[1]), effectValues[2], effectValues[3] / 2f, scale
				)
			);
			System.out.println("add change size action");
		}
	}
	
	/**
	 * Filled by callers, run in explode(), and cleared there as well as in init() and reset().
	 */
	Array<Runnable> deathCallbacks = new Array<>();
	public void addDeathCallback(Runnable cb) {
	    deathCallbacks.add(cb);
	}

	public void clearWait() {
		this.waitAction = null;
	}
	
	/**
	 * Only counted down in act().
	 */
	float tickTimer = 0.01f;
	
	/**
	 * Picks a new random target and adds fresh movement and kind actions.
	 */
	public void respawn() {
		chooseMovement (
			MathUtils.random(0, StageManager.getWorldWidth()),
			MathUtils.random(0, StageManager.getWorldHeight())
		);
				
		applyKindAction();
	}

	public void resetSpeed() {
		this.moveSpeed = randomSpeed();
	}

	public void setBlocked(boolean blocked, Creature holder) {
		this.frozen = blocked;
	}

	public void doNothing(String text){}

	public void setHealing(boolean healing) {
		this.healing = healing;
	}
	
	public void setExploding(boolean exploding) {
		this.exploding = exploding;
	}
	
	/**
	 * Stops for 0.5 s, then spawns a full-health copy 50 units right of a point near the starting
	 * position at the current Y, and restores the saved speed.
	 */
	public void rush(){
		Vector2 spawnPosition = randomNearbyPosition();
	
		this.setActive(false);
		
		float savedSpeed = getSpeed();
		
		this.setSpeed(0);
		
		this.addAction(
				Actions.sequence(
					EffectFactory.delay(0.5f), 
					Actions.run(() -> {
						GameWorld.spawnEnemyFrom(this, this.typeId, this.tier, spawnPosition.x+50, this.getY() , this.maxHealth);
						this.setActive(true);
						this.setSpeed(savedSpeed);
					}
				))
		);
	}
	
	
	public void updateLabelScale() {
		// Label size follows the body, e.g. scale 0.7 gives a font scale of 0.595.
		valueLabel.setFontScale(0.85f * this.getScaleX());
	}
	
	public void addHealth(BigInteger amount){
		this.health = this.health.add(amount);
	}
	
	static BigInteger DIVISOR = BigInteger.valueOf(8);
	public void setSpeed(float speed){
		this.moveSpeed = speed;
	}

	/**
	 * AVOID steers toward a random world point and ignores the target; FOLLOW chases the player
	 * using moveParams[0]; every other value moves toward the target and keeps the action in
	 * moveAction.
	 */
	public void chooseMovement(float targetX, float targetY) {
		if(movement==BehaviorType.AVOID.ordinal()) {
			float rx = MathUtils.random(0, StageManager.getWorldWidth());
			float ry = MathUtils.random(0, StageManager.getWorldHeight());
			this.addAction(SteeringAction.create(rx, ry, moveParams[0], moveParams[1]));
		} else if(movement==BehaviorType.FOLLOW.ordinal()) {
			this.addAction(com.game.buff.steering.ChaseAction.create(GameWorld.player, moveParams[0], targetX, targetY));
		} else { 
			this.addAction(moveAction = AvoidanceAction.create(targetX, targetY));
		}	
	}

	public void setShielded(boolean shielded) {
		this.shielded= shielded;
		// The shield uses the shared effect slot, so it replaces an eat effect.
		this.setShieldEffect(shielded);
	}

	@Override
	public void reset() {
		// Callbacks, the wait timer and the effect are released before the pooled actor is reset.
		clearDeathCallbacks();
		clearWait();
		
		if(effect !=null){
			effect.remove();
			effect =null;
		}
			
		super.reset();
	}

	
	/**
	 * Same flow as healTo, but the target plays its heal3 effect once up front.
	 */
	public void healFrom(Creature target, Runnable castHoldCallback) {
		
		target.playHeal3Effect();
		
		for(int i=0; i<5; i++) {
			final int index = i;
			this.addAction(Actions.delay(i*0.1f, 
			Actions.run(() -> {
				ParticleActor particle = ParticlePool.get("healfrom.p").spawn(effectGroup, this.getX(), this.getY());
				particle.setScale(1.2f);
				particle.addAction(Actions.sequence(
						ChaseAction.create(target),
						Actions.run(() -> {
							particle.remove();
							target.playHealEffect();
							if(index ==0) {
								castHoldCallback.run();
							}
						})
					)
				);	
			})));
		}
	
	}

	
	public void spawnSmaller(){
		// A tier-0 creature spawns nothing; others spawn a wave one tier lower with half the max
		// health.
		if(tier>0){
			GameWorld.spawnSpreadWave(typeId, tier-1, this.getX(), this.getY(),  maxHealth.divide(new BigInteger("2")));
		}
	}
	
	public void randomizeSpeed(int playerLevel) {
		this.playerLevel = playerLevel;
        moveSpeed = randomSpeed();
	}
	
	/**
	 * Increments the shared score on every call. The first call only starts the timer; afterwards
	 * it returns true once the check interval has passed and the score has reached the drop
	 * threshold, then resets both.
	 */
	public boolean canTriggerSplash() {
		GameWorld.setScore(GameWorld.getScore() + 1);

		long currentTime = System.currentTimeMillis();

		if (GameWorld.getElapsedTime() == 0) {
			GameWorld.setElapsedTime(currentTime);
			return false;
		}

		if (currentTime - GameWorld.getElapsedTime() >= GameConfig.getCheckInterval()
				&& GameWorld.getScore() >= GameConfig.getDropThreshold()) {
			// 重置时间和分数...
			GameWorld.setScore(0);
			GameWorld.setElapsedTime(currentTime);
			return true;
		}

		return false;
	}
	
	public void clearDeathCallbacks() {
		deathCallbacks.clear();
	}
	
	/**
	 * Shares the effect slot with the shield, so turning one on removes the other.
	 */
	public void setEatEffect(boolean visible) {
		if (visible)
        {
            if (this.effect != null)
            {
                this.effect.remove();
                this.effect = null;
            }
            this.effect = ParticlePool.get("eateff.p").spawn(effectGroup, this.getX(), this.getY());
            this.effect.setScale(this.scale()* 1.68f);
        }
        else
        {
            if (this.effect != null)
            {
                this.effect.remove();
                this.effect = null;
            }
        }
	}

	public void quarterSpeed() {
		// Repeated calls compound, e.g. 200 → 50 → 12.5.
		moveSpeed = moveSpeed/4;
	}
	
	long lastEffectTime = 0;
	
	/**
	 * All three heal effects share lastHealTime: heal1 waits 400 ms, heal2 and heal3 wait 200 ms.
	 */
	public void playHealEffect() {
	    long now = System.currentTimeMillis();
	    if (now - lastHealTime > 400) {
	        this.sideEffect = ParticlePool.get("heal1.p").spawn(this.effectGroup, this.getX(), this.getY());
	        this.sideEffect.setScale(this.scale() * 2.4f);
	        lastHealTime = now;
	    }
	}
	

	/**
	 * Health always grows, but tier and scale only go up to tier 3, e.g. tier 1 becomes tier 2
	 * with scale 0.7.
	 */
	public void evolve(BigInteger gain) {
	    this.health = this.health.add(gain);
	    if (this.tier < 3) {
	        this.tier++;
	        this.scale = this.scaleForLevel(this.tier);
	        this.setScale(this.scale);
	        this.updateLabelScale();
	    }
	}

	public void playHeal2Effect() {
	    long now = System.currentTimeMillis();
	    if (now - lastHealTime > 200) {
	        this.sideEffect = ParticlePool.get("heal2.p").spawn(this.effectGroup, this.getX(), this.getY());
	        this.sideEffect.setScale(this.scale() * 3.5f);
	        lastHealTime = now;
	    }
	}

	static {
		BigInteger.valueOf(100);
		BigInteger.valueOf(50);
		BigInteger.valueOf(25);
		BigInteger.valueOf(12);
	}
	
	

	public void playHeal3Effect() {
	    long now = System.currentTimeMillis();
	    if (now - lastHealTime > 200) {
	        this.sideEffect = ParticlePool.get("heal3.p").spawn(this.effectGroup, this.getX(), this.getY());
	        this.sideEffect.setScale(this.scale() * 3.5f);
	        lastHealTime = now;
	    }
	}
	
	
	public float randomSpeed() {
	    // Uniform in the range 90–375, independent of playerLevel.
	    return MathUtils.random(90f, 375f);
	}
	
	public void setShieldEffect(boolean visible) {
	    if (visible) {
	        if (this.effect != null) {
	            this.effect.remove();
	            this.effect = null;
	        }
	        this.effect = ParticlePool.get("eshield.p").spawn(this.effectGroup, this.getX(), this.getY());
	        this.effect.setScale(this.scale());
	    } else {
	        if (this.effect != null) {
	            this.effect.remove();
	            this.effect = null;
	        }
	    }
	}

	public int getBehaviour() {
		return movement;
	}
	
	
	/**
	 * Five particles follow the player plane, and each arrival calls its playHeal().
	 */
	public void slowAllTo(PlayerPlane target) {
		// cast slow and update data
		for(int i=0; i<5; i++) {
			this.addAction(Actions.delay(i*0.1f, 
			Actions.run(() -> {
				
				playHeal2Effect();
				
				ParticleActor particle = ParticlePool.get("slowto.p").spawn(effectGroup, this.getX(), this.getY());
				particle.setScale(1.2f);
				particle.addAction(Actions.sequence(
						FollowAction.create(target),
						Actions.run(() -> {
							particle.remove();
							target.playHeal();
						})
					)
				);	
			})));
		}
	
	}

	public float scaleForLevel(float level) {
		// E.g. tier 0 gives 0.5 and tier 3 gives 0.8.
		return 0.5f + level / 10;
	}

}

/*
 * Holds the state of one play session in static fields and runs its per-frame rules. The world is
 * a set of scene2d groups, one per kind of actor. Code elsewhere spawns into them through the
 * spawn and add methods, and update checks bullets against enemies, enemies against the player,
 * items against the player, and then whether the stage is over. start must run before update,
 * because update reads the player and the coin total that start creates. Winning and losing both
 * end in delayed actions that call resetGameData and then hand the coin total to GameScreen's
 * result screen.
 */
package com.game.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.MainGame;
import com.game.Logger;
import com.game.actions.RemoveActorAction;
import com.game.actions.SplitSpawnAction;
import com.game.actions.TrailAction;
import com.game.play.actions.wing.MoveToCornerAction;
import com.game.buff.timed.FlagBuff;
import com.game.buff.timed.FreezeBuff;
import com.game.buff.timed.GuardBuff;
import com.game.buff.timed.HealBuff;
import com.game.buff.timed.LockBuff;
import com.game.buff.timed.LogBuff;
import com.game.buff.timed.ModeBuff;
import com.game.buff.timed.PauseBuff;
import com.game.buff.timed.ResetBuff;
import com.game.buff.timed.CooldownBuff;
import com.game.buff.timed.TimedBuffAction;
import com.game.buff.timed.TimedBuffAction.BuffData;
import com.game.events.EventTracker;
import com.game.data.BulletEffect;
import com.game.data.EnemyType;
import com.game.data.GameConfig;
import com.game.data.LevelData;
import com.game.data.PlayerData;
import com.game.data.PowerUpType;
import com.game.data.UpgradeCosts;
import com.game.entity.EntityType;
import com.game.entity.GoldCoin;
import com.game.entity.ItemActor;
import com.game.entity.bullet.Bullet;
import com.game.entity.bullet.LaserBullet;
import com.game.entity.bullet.ShockwaveEffect;
import com.game.entity.bullet.StarActor;
import com.game.enemy.BombEnemy;
import com.game.enemy.Creature;
import com.game.player.plane.PlayerPlane;
import com.game.player.plane.Sidekick;
import com.game.screen.GameScreen;
import com.game.util.FlagIndexes;
import com.game.util.GeometryUtil;
import com.game.util.NumberFormatter;
import com.game.wing.SubWing;
import com.game.wing.WingType;

import app.scene.AudioManager;
import app.scene.GeometryUtils;
import app.scene.Layer;
import app.scene.StageManager;
import app.actors.PooledActor;
import app.effect.particle.ParticlePool;
import app.effect.particle.ParticleActor;
import app.engine.actions.timing.SpeedAction;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * All members are static, so only one world exists at a time, and the layer groups are created
 * once and reused by every run.
 */
public class GameWorld {
    /**
     * Holds the player, the sidekick and pooled effects. It also carries the buff actions and the
     * explosion delay, so clearing its actions cancels them. freeEffects casts every child to
     * PooledActor.
     */
    static Group effectLayer = new Group();
    /**
     * Every child is cast to Creature by the loops below, so only creatures may be added here. The
     * group also carries the level spawn action and the stage-end delay.
     */
    static Group enemyLayer = new Group();
    static Group bombLayer = new Group();
    /**
     * updateProjectiles casts every child to Bullet.
     */
    static Group projectileLayer = new Group();
    /**
     * collectItem and clearItems cast every child to ItemActor.
     */
    static Group itemLayer = new Group();
    static Group starLayer = new Group();
    static Group goldLayer = new Group();
    static Group fxLayer = new Group();
    static Group topLayer = new Group();
    static int level = 1;
    /**
     * Set true by a stage clear, an explosion and resetGameData; only start sets it back to false.
     * While it is true, checkStageEnd does nothing.
     */
    public static boolean busy = false;
    public static int comboCount = 0;
    public static boolean autoFire = false;
    static ParticleActor boomEffect;
    public static boolean goldMode = false;
    public static int score = 0;
    public static int wave = 0;
    public static long elapsedTime = 0;
    public static PlayerPlane player;
    public static Sidekick partner;
    public static boolean started = false;
    static GameScreen screen;
    public static BigDecimal remainingCost;
    public static BigDecimal totalCost;
    /**
     * spawnEnemy adds each spawned enemy's amount to this running total, so it must be non-null
     * before the first spawn.
     */
    public static BigInteger spawnedValue;
    public static BigInteger baseReward = BigInteger.ZERO;
    public static BigInteger finalReward = BigInteger.ZERO;
    /**
     * Set to zero in start, raised by addCoins, shown on the HUD and passed to the result screen.
     */
    public static BigInteger coins;
    /**
     * Keys are buff ids matching the PowerUpType.ITEMS indexes. A key can map to null after
     * clearBuffSlot.
     */
    public static HashMap<Integer, TimedBuffAction.BuffData> buffs = new HashMap<>();
    static SpeedAction speedEffect;
    /**
     * Makes checkStageEnd fire once per level; prepareLevel resets it.
     */
    static boolean stageClear = false;
    /**
     * Counts special enemies made by spawnEnemy; reset to 0 in start, so at most one appears per
     * run.
     */
    static int specialCount = 0;
    public static BigInteger levelTarget = BigInteger.ZERO;

    public static long getElapsedTime() {
        return elapsedTime;
    }

    public static PlayerPlane getPlayer() {
        return player;
    }

    public static Group getProjectileLayer() {
        return projectileLayer;
    }

    public static Group getFxLayer() {
        return fxLayer;
    }

    public static Group getEnemyLayer() {
        return enemyLayer;
    }

    public static Group getTopLayer() {
        return topLayer;
    }

    public static int getScore() {
        return score;
    }
    /**
     * The order matters. createPlayer must come before the reward maths, which divides by the
     * player's bullet count. coins must be set before updateCoinLabel. started stays false until
     * setStarted(true) arrives from outside.
     */
    public static void start(GameScreen gameScreen) {
        resetBuffs();
        attachLayers();
        busy = false;
        goldMode = false;
        screen = gameScreen;
        createPlayer();
        wave = 0;
        elapsedTime = 0;
        score = 0;
        prepareLevel();
        coins = BigInteger.ZERO;
        updateCoinLabel();
        Layer.sprite.getGroup().setTimeScale(1.0f,0.01f);
        specialCount = 0;
        started = false;
        BigInteger coinFactor = BigInteger.valueOf(GameConfig.getDropCoinFactor() + (int) (UpgradeCosts.getInstance().getGoldValueMultiplier() * 100.0f));
        // baseReward = level1 + level2 × player level, then × (100 / drop rate). The division is
        // integer division and runs first. Example: 100 + 10 × 3 = 130; a rate of 20 gives factor
        // 5, so 650, while a rate of 30 gives factor 3, so 390. A rate above 100 gives 0, and a
        // rate of 0 throws ArithmeticException.
        baseReward = BigInteger.valueOf(GameConfig.getDropCoinLevel1());
        baseReward = baseReward.add(BigInteger.valueOf(GameConfig.getDropCoinLevel2()).multiply(BigInteger.valueOf(PlayerData.getInstance().getLevel())));
        baseReward = baseReward.multiply(BigInteger.valueOf(100).divide(BigInteger.valueOf(GameConfig.getGoldDropRate())));
        // The reward is split across the bullets: 650 with 4 bullets gives 162. A bullet count of
        // 0 throws ArithmeticException.
        finalReward = baseReward.divide(BigInteger.valueOf(player.getBulletCount()));
    }

    /**
     * Obtains a pooled plane with init(false) and queues the fly-in before attaching it. The
     * fly-in only plays once effectLayer is on the stage and acting.
     */
    public static void createPlayer() {
        player = (PlayerPlane) PooledActor.obtain(EntityType.PLAYER);
        player.init(false);
        enterPlayer();
        player.setShielded(false);
        effectLayer.addActor(player);
    }

    /**
     * clearEffects frees the current plane and empties effectLayer and fxLayer before a new plane
     * is obtained with init(true). No fly-in is queued, so the plane stays wherever init leaves
     * it.
     */
    public static void respawnPlayer() {
        clearEffects();
        player = (PlayerPlane) PooledActor.obtain(EntityType.PLAYER);
        player.init(true);
        effectLayer.addActor(player);
    }

    public static void incrementCombo() {
        comboCount++;
    }

    /**
     * Only wings whose config type equals the WING4 ordinal are reset. Their actions are cleared
     * and their rotation zeroed before MoveToCornerAction is given wingIndex - 1.
     */
    public static void resetWings() {
        List<SubWing> list = player.getWingGroup().getWings();
        for (int i = 0; i < list.size(); i++) {
            SubWing wing = list.get(i);
            if (wing.config.getType() == WingType.WING4.ordinal()) {
                wing.clearActions();
                wing.setRotation(0.0f);
                wing.addAction(MoveToCornerAction.create(wing.wingIndex - 1));
            }
        }
    }

    /**
     * Places the plane at the horizontal centre, 300 units below the bottom, and moves it to y =
     * 300 over one second. The super effect stays on during the climb; the run step then turns on
     * boosting and hides the effect.
     */
    public static void enterPlayer() {
        if (player != null) {
            player.setSuperEffect(true);
            player.setPosition(StageManager.getWorldWidth() / 2.0f, -300.0f);
            player.addAction(
                    sequence(
                            moveTo(StageManager.getWorldWidth() / 2.0f, 300.0f, 1.0f),
                            run(() -> {
                                player.setBoosting(true);
                                player.setSuperEffect(false);
                                player.hideSuper();
                            })
                    )
            );
        }

    }

    /**
     * The plane climbs to 500 units above the top in 2 s with circleIn easing, which starts slow
     * and ends fast. After a further 1 s pause, the plane is freed and the win screen gets the
     * coins with true. resetGameData runs last, after the result is shown.
     */
    public static void playerLeave() {
        if (player != null) {
            resetWings();
            player.setSuperEffect(true);
            player.addAction(
                    sequence(
                            moveTo(player.getX(), StageManager.getWorldHeight() + 500.0f, 2.0f, Interpolation.circleIn),
                            delay(1.0f),
                            run(() -> {
                                player.hideSuper();
                                player.clearActions();
                                player.removeAndFree();
                                GameScreen.instance.removePlayScreen();
                                GameScreen.instance.showWin(coins, true);
                                resetGameData();
                            })
                    )
            );
            // The partner follows the same timing but has no run step, so it is neither freed nor
            // nulled here.
            if (partner != null) {
                partner.clearActions();
                partner.addAction(
                        sequence(
                                moveTo(partner.getX(), StageManager.getWorldHeight() + 500.0f, 2.0f, Interpolation.circleIn),
                                delay(1.0f)
                        )
                );
            }
        }
    }

    /**
     * Flies the partner 200 units above the top in one second, then frees it and clears the field.
     * Does nothing when there is no partner.
     */
    public static void partnerLeave() {
        if (partner == null) return;
        partner.clearActions();
        partner.addAction(sequence(
                moveTo(partner.getX(), StageManager.getWorldHeight() + 200.0f, 1.0f),
                run(() -> {
                    partner.removeAndFree();
                    partner = null;
                })
        ));
    }

    /**
     * busy is set first so checkStageEnd cannot fire mid-reset, and enemyLayer.clearActions
     * cancels pending spawns and any stage-end delay. Items, effects and enemies go back through
     * removeAndFree before their layers are emptied. The gold, projectile, fx and star layers are
     * only cleared with Group.clear, which also drops their actions and listeners.
     */
    public static void resetGameData() {
        System.out.println("reset data game");
        enemyLayer.clearActions();
        busy = true;
        clearItems();

        buffs.clear();
        freeEffects();
        effectLayer.clear();
        clearEnemies();
        enemyLayer.clearChildren();
        itemLayer.clear();
        goldLayer.clear();
        projectileLayer.clear();
        fxLayer.clear();
        starLayer.clear();
        screen.clearSidePanel();
        if (boomEffect != null) {
            boomEffect.release();
        }
    }

    /**
     * An out-of-range id is only logged; the array read below then throws for that id.
     */
    public static void activateBuff(int buffId) {
        if (PowerUpType.ITEMS.length <= buffId || buffId < 0) {
            Logger.error("buffId out of range . Value " + buffId + " length: " + PowerUpType.ITEMS.length);
        }
        PowerUpType itemType = PowerUpType.ITEMS[buffId];
        if (itemType.isPositive()) {
            AudioManager.playSound("prop1.wav");
        } else {
            AudioManager.playSound("prop0.wav");
        }

        // If the buff is already held, only its duration goes back to the item's cooldown, so a
        // second pickup refreshes the buff instead of stacking it. A slot nulled by clearBuffSlot
        // reads as absent and gets a fresh BuffData.
        TimedBuffAction.BuffData buff = getBuff(buffId);
        if (buff != null) {
            buff.duration = itemType.getCooldown();
        } else {
            BuffData newBuff = new BuffData();
            newBuff.duration = itemType.getCooldown();
            newBuff.type = itemType.getId();
            buffs.put(buffId, newBuff);
            // Each id from 0 to 9 starts its own timed action on effectLayer, so clearing that
            // layer's actions stops them. Any other valid id is still recorded in buffs but starts
            // no action.
            switch (buffId) {
                case 0:
                    effectLayer.addAction(LogBuff.create(newBuff));
                    return;
                case 1:
                    effectLayer.addAction(ResetBuff.create(newBuff));
                    return;
                case 2:
                    effectLayer.addAction(FlagBuff.create(newBuff));
                    return;
                case 3:
                    effectLayer.addAction(ModeBuff.create(newBuff));
                    return;
                case 4:
                    effectLayer.addAction(LockBuff.create(newBuff));
                    return;
                case 5:
                    effectLayer.addAction(GuardBuff.create(newBuff));
                    return;
                case 6:
                    effectLayer.addAction(HealBuff.create(newBuff));
                    return;
                case 7:
                    effectLayer.addAction(CooldownBuff.create(newBuff));
                    return;
                case 8:
                    effectLayer.addAction(FreezeBuff.create(newBuff));
                    return;
                case 9:
                    effectLayer.addAction(PauseBuff.create(newBuff));
                    return;
                default:
                    return;
            }
        }
    }

    public static void resetBuffs() {
        System.out.println("reset buff item");
        buffs.clear();
    }

    public static void addProjectile(Bullet projectileActor) {
        // A laser is scanned only once, in the next update, before its layer acts, so its bounds
        // must already stand where it does.
        projectileActor.syncBounds();
        projectileLayer.addActor(projectileActor);
    }

    /**
     * Turns every creature by -180 degrees over 0.5 s; growEnemies turns the other way. The
     * scaleTo targets each creature's current scale, so its size stays put.
     */
    public static void spinEnemies() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            creature.addAction(
                    parallel(
                            rotateTo(creature.getRotation() - 180.0f, 0.5f),
                            scaleTo(creature.getScale(), creature.getScale(), 0.5f)
                    )
            );
        }
    }

    /**
     * Two coins are spawned per call. Each bursts to a random point 100–150 units away, using sine
     * for x and cosine for y so that angle 0 is straight up. It then flies to the HUD coin icon.
     * The whole value is credited at once by addCoins below, before any coin arrives.
     */
    public static void spawnGoldCoins(float x, float y, BigInteger value, int count) {
        for (int i = 0; i < 2; i++) {
            GoldCoin coin = (GoldCoin) PooledActor.obtain(EntityType.GOLD);
            coin.init();
            coin.setTouchable(Touchable.disabled);
            float radius = MathUtils.random(100, 150);
            float angle = MathUtils.random(360.0f);
            final float offsetX = MathUtils.sinDeg(angle) * radius;
            final float offsetY = MathUtils.cosDeg(angle) * radius;
            coin.setPosition(x, y);
            float destX = x + offsetX;
            float destY = y + offsetY;
            // The flight time is a random 0.001–0.002 times the distance from the burst point to
            // (0, world height); a distance of 1000 gives 1–2 s.
            float distance = GeometryUtil.distance(destX, destY, 0.0f, StageManager.getWorldHeight());
            Image icon = MainGame.hud.query("play/info/ic", Image.class);
            Vector2 iconWorld = MainGame.hud.absPos(icon, 0.0f, 0.0f, Align.center);
            goldLayer.addActor(coin);
            coin.addAction(
                    sequence(
                            moveTo(destX, destY, 0.3f),
                            moveTo(iconWorld.x, iconWorld.y, MathUtils.random(0.001f, 0.002f) * distance),
                            run(() -> {
                            }),
                            RemoveActorAction.create()
                    )
            );
        }

        addCoins(value);
    }

    public static void resetEnemySpeeds() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            creature.resetSpeed();
        }
    }

    /**
     * coins must already be set by start, or the add fails on null.
     */
    public static void addCoins(BigInteger value) {
        coins = coins.add(value);
        updateCoinLabel();
    }

    /**
     * Bullets are resolved before the body check, so a creature killed this frame by a bullet
     * cannot still hit the plane through this pass. The stage-end test comes last, once this
     * frame's removals are done.
     */
    public static void update() {
        updateProjectiles();
        checkEnemyHit();
        collectItem();
        checkStageEnd();
    }

    public static void addStar(StarActor star) {
        starLayer.addActor(star);
    }

    /**
     * tick runs only when hitEnemy reports a hit, and hitEnemy never reports one for a
     * LaserBullet. Every laser is marked inactive after its check, whether or not it hit.
     */
    public static void updateProjectiles() {
        Array<Actor> children = projectileLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Bullet bullet = (Bullet) children.get(i);
            if (hitEnemy(bullet)) {
                bullet.tick();
            }
            if (bullet instanceof LaserBullet) {
                bullet.setActive(false);
            }
        }
    }

    /**
     * Called on each start, so the same static groups are handed to StageManager again for every
     * run.
     */
    public static void attachLayers() {
        StageManager.addActor(Layer.sprite, topLayer);
        StageManager.addActor(Layer.sprite, bombLayer);
        StageManager.addActor(Layer.sprite, enemyLayer);
        StageManager.addActor(Layer.sprite, projectileLayer);
        StageManager.addActor(Layer.sprite, itemLayer);
        StageManager.addActor(Layer.sprite, effectLayer);
        StageManager.addActor(Layer.sprite, starLayer);
        StageManager.addActor(Layer.sprite, goldLayer);
        StageManager.addActor(Layer.sprite, fxLayer);
    }

    public static void setAutoFire(boolean enabled) {
        autoFire = enabled;
    }

    public static void addEffect(PooledActor effectActor) {
        effectLayer.addActor(effectActor);
    }

    public static void setStarted(boolean isStarted) {
        started = isStarted;
    }

    /**
     * Tests each creature in order. A normal bullet stops at the first creature it hits and
     * returns true. A laser is applied to every creature it touches, with a laser particle at each
     * one, and the method still returns false.
     */
    public static boolean hitEnemy(Bullet bullet) {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            if (creature != null && creature.collidesWith(bullet)) {
                creature.onPlayerHit(bullet);
                if (!(bullet instanceof LaserBullet)) {
                    // Align.top and Align.bottom sample the bullet's leading and trailing edges.
                    float startX = bullet.getX(Align.top) - bullet.getOriginX();
                    float startY = bullet.getY(Align.top);
                    float endX = bullet.getX(Align.bottom) - bullet.getOriginX();
                    float endY = bullet.getY(Align.bottom);
                    // lerp works in place, so start and end are the same Vector2. That is why a
                    // fresh start vector is passed to the test below.
                    Vector2 start = new Vector2(startX, startY);
                    // With alpha 4 the segment runs from the leading edge to four bullet lengths
                    // past it. Example: top y = 500 and bottom y = 480 give end y = 500 + 4 × (480
                    // − 500) = 420.
                    Vector2 end = start.lerp(new Vector2(endX, endY), 4.0f);
                    if (GeometryUtils.segmentHitsPolygon(new Vector2(startX, startY), end, creature.getHitbox())) {
                        // The hit point comes from a static field that the segment test fills in,
                        // so it must be read before the next such test.
                        Vector2 hitPos = GeometryUtils.hitPoint;
                        float targetX = hitPos.x;
                        float targetY = hitPos.y;
                        StarActor star = (StarActor) PooledActor.obtain(EntityType.STAR);
                        star.init();
                        star.setOrigin(Align.center);
                        star.setRotation(MathUtils.random(0, 360));
                        star.setSpriteAlpha(0.95f);
                        star.setScale(MathUtils.random(1.9f, 3.0f));
                        star.setPosition(targetX, targetY);
                        // The star is a short spark: it is removed after 0.05 s.
                        star.addAction(
                                delay(0.05f, RemoveActorAction.create())
                        );
                        addStar(star);
                        // The tinted hit particle is spawned only when the pool has a free effect;
                        // otherwise the hit shows the star alone.
                        if (ParticlePool.get("hit.p").getFree() > 0) {
                            ParticleActor effect = ParticlePool.get("hit.p").spawn(getFxLayer(), targetX, targetY);
                            Color enemyColor = creature.getTint();
                            float[] newColors = effect.getEffect().getEmitters().get(0).getTint().getColors();
                            // the second and third tint keys take the enemy's colour
                            newColors[3] = enemyColor.r;
                            newColors[4] = enemyColor.g;
                            newColors[5] = enemyColor.b;
                            newColors[6] = enemyColor.r;
                            newColors[7] = enemyColor.g;
                            newColors[8] = enemyColor.b;
                            effect.getEffect().getEmitters().get(0).getTint().setColors(newColors);
                        }
                    }
                    return true;
                }
                System.out.println("particle laser");
                ParticlePool.get("laserHit.p").spawn(getFxLayer(), creature.getX(), creature.getY());
            }
        }
        return false;
    }

    /**
     * Mirrors the flag onto the player as a buff flag, so a player must exist.
     */
    public static void setGoldMode(boolean gold) {
        goldMode = gold;
        if (gold) {
            player.addBuff(FlagIndexes.goldModeFlag);
        } else {
            player.clearBuff(FlagIndexes.goldModeFlag);
        }
    }

    public static void collectItem() {
        Array<Actor> children = itemLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            ItemActor item = (ItemActor) children.get(i);
            // The item stays on its layer until the player's queued actions run, so the recycle
            // and the buff activation happen after this check.
            if (item.overlaps(player)) {
                player.addAction(
                        sequence(
                                run(() -> item.removeAndFree()),
                                run(() -> {
                                    activateBuff(item.getPowerUpId());
                                    screen.refreshInventory();
                                })
                        )
                );
                // At most one item is collected per frame. Recycling and buff activation run later
                // as actions on the player, and the item's power-up id is used as the buff id.
                break;
            }
        }
    }

    public static void setElapsedTime(long elapsed) {
        elapsedTime = elapsed;
    }

    /**
     * One touching creature is enough: the plane explodes and the loop stops.
     */
    public static void checkEnemyHit() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            if (player.collidesWith(creature)) {
                player.explode();
                return;
            }
        }
    }

    public static void setWave(int newWave) {
        wave = newWave;
    }

    public static void checkStageEnd() {
        // Fires only after wave 3 has begun, with no creature left in enemyLayer, once the run has
        // started and while play goes on (not busy: a plane that exploded lost the run). The
        // stageClear flag makes it fire once per level, and prepareLevel clears the flag.
        if (busy || wave < 3 || enemyLayer.getChildren().size != 0 || stageClear || !started) {
            return;
        }
        // Both flags are set before the delay, so no second stage-end or loss can start during the
        // 2 s wait.
        stageClear = true;
        busy = true;
        Layer.sprite.getGroup().setTimeScale(1.0f, 0.05f);
        EventTracker.getInstance().trackLevelCompleted();  // Track level completion
        // After 2 s the level is raised and saved before playerLeave runs, so the result screen
        // follows a stored level. Clearing enemyLayer's actions during the wait cancels this step.
        enemyLayer.addAction(
                delay(2, run(() -> {
                    player.setBoosting(false);
                    PlayerData.getInstance().levelUp();
                    PlayerData.getInstance().save();
                    player.stopFly();
                    player.clearActions();
                    playerLeave();
                }))
        );
    }

    public static void setScore(int newScore) {
        score = newScore;
    }

    /**
     * Stores null rather than removing the key, so getBuffs still lists the slot and callers
     * looping over it meet a null value.
     */
    public static void clearBuffSlot(int slot) {
        buffs.put(slot, null);
    }

    /**
     * Finishes and removes an unfinished speed effect before adding the new one, so only one
     * SpeedAction runs on the sprite group at a time.
     */
    public static void setSpeedEffect(float scale, int frames) {
        if (speedEffect != null && !speedEffect.isComplete()) {
            speedEffect.finish();
            Layer.sprite.getGroup().removeAction(speedEffect);
        }
        speedEffect = SpeedAction.create(scale, frames);
        Layer.sprite.getGroup().addAction(speedEffect);
    }

    /**
     * Walks backward because each removal shifts later children down a place.
     */
    public static void clearEnemies() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Creature creature = (Creature) children.get(i);
            creature.clearActions();
            creature.removeAndFree();
            creature.clear();
            creature.remove();
        }
    }

    /**
     * Adds the configured spawn ratio to each creature's scale while turning it +180 degrees over
     * 0.4 s. Example: scale 1.0 with ratio 0.2 grows to 1.2.
     */
    public static void growEnemies() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            float scale = creature.getScale() + GameConfig.getSpawnRatio();
            creature.addAction(
                    parallel(
                            rotateTo(creature.getRotation() + 180.0f, 0.4f),
                            scaleTo(scale, scale, 0.4f)
                    )
            );
        }
    }

    /**
     * Walks backward because removeAndFree takes the item off the layer, shifting the later
     * entries.
     */
    public static void clearItems() {
        Array<Actor> itemList = itemLayer.getChildren();
        for (int i = itemList.size - 1; i >= 0; i--) {
            ItemActor item = (ItemActor) itemList.get(i);
            item.removeAndFree();
        }
    }

    public static void spawnEnemy(int typeIndex, BigInteger health, int tier, BigInteger amount) {
        // Once per run of start, from wave 2 on, a level that is a multiple of 5 gets one special
        // enemy. Its tier is forced to 6 and its health is a tenth of the level total; a total of
        // 5000 gives 500.
        if (wave >= 2 && specialCount == 0 && PlayerData.getInstance().getLevel() % 5 == 0) {
            tier = 6;
            // LEVELS is indexed directly by the player level, so that level must be a valid index.
            health = LevelData.LEVELS[PlayerData.getInstance().getLevel()].getTotalHp().divide(BigInteger.TEN);
            specialCount++;
        }
        Creature creature = (Creature) PooledActor.obtain(EntityType.ENEMY);
        creature.spawn(EnemyType.TYPES[typeIndex], health, tier);
        // The enemy enters on the top edge at a random integer x between 0 and StageManager's
        // width.
        creature.setPosition(MathUtils.random(0, StageManager.getWidth()), StageManager.getWorldHeight());
        creature.setRotation(180.0f);
        creature.setActive(true);
        enemyLayer.addActor(creature);
        spawnedValue = spawnedValue.add(amount);
    }

    /**
     * Does nothing without a player; otherwise it frees the plane and detaches everything on the
     * effect and fx layers without freeing it.
     */
    public static void clearEffects() {
        if (player != null) {
            player.removeAndFree();
            effectLayer.clearChildren();
            fxLayer.clearChildren();
        }
    }

    /**
     * Unlike spawnEnemy, it takes an explicit direction through init and scales a random speed
     * from the player level.
     */
    public static void spawnEnemyAt(EnemyType type, int tier, float x, float y, float dirX, float dirY, BigInteger hp) {
        Creature creature = (Creature) PooledActor.obtain(EntityType.ENEMY);
        creature.init(type, hp, tier, dirX, dirY);
        creature.setPosition(x, y);
        creature.setRotation(180.0f);
        creature.randomizeSpeed(PlayerData.getInstance().getLevel());
        creature.setActive(true);
        enemyLayer.addActor(creature);
    }

    /**
     * Walks backward so removals do not skip entries. Every child must be a PooledActor, which
     * includes the player and partner if they are still attached.
     */
    public static void freeEffects() {
        Array<Actor> children = effectLayer.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            PooledActor effectActor = (PooledActor) children.get(i);
            effectActor.clearActions();
            effectActor.removeAndFree();
        }
    }

    /**
     * The new creature is placed at the parent's position, not at the given coordinates.
     */
    public static void spawnEnemyFrom(Creature parent, int id, int tier, float x, float y, BigInteger health) {
        EnemyType type = EnemyType.findById(id);
        if (type == null) return;
        Creature creature = (Creature) PooledActor.obtain(EntityType.ENEMY);
        creature.spawn(type, health, tier);
        creature.setPosition(parent.getX(), parent.getY());
        creature.setRotation(180.0f);
        creature.setActive(true);
        enemyLayer.addActor(creature);
    }

    public static void spawnBomb(float x, float y, float power, float delay, float scale, float rotation) {
        BombEnemy bomb = (BombEnemy) PooledActor.obtain(EntityType.BOMB);
        bomb.activate(power, delay, scale, rotation);
        bomb.setPosition(x, y);
        bombLayer.addActor(bomb);
    }

    /**
     * Index 0, 1 and 2 aim down-right (-55°), down-left (-125°) and straight down (-90°). The
     * value passed is a point 5 units from (x, y): index 0 at (100, 200) gives about (102.87,
     * 195.90). Any other index leaves v at (0, 1).
     */
    public static void spawnSpreadEnemy(int index, EnemyType type, int tier, float x, float y, BigInteger health) {
        Vector2 v = new Vector2();
        v.set(0.0f, 1.0f);
        if (index == 0) {
            v.setAngleDeg(-55.0f).setLength(5.0f).add(x, y);
        } else if (index == 1) {
            v.setAngleDeg(-125.0f).setLength(5.0f).add(x, y);
        } else if (index == 2) {
            v.setAngleDeg(-90.0f).setLength(5.0f).add(x, y);
        }
        Creature creature = (Creature) PooledActor.obtain(EntityType.ENEMY);
        creature.init(type, health, tier, v.x, v.y);
        creature.setPosition(x, y);
        creature.setActive(true);
        enemyLayer.addActor(creature);
        // Each spread enemy starts at twice a random speed and is slowed over 0.3 s.
        creature.slowFor(creature.randomSpeed() * 2.0f, 0.3f);
    }

    /**
     * Copies the player's bullet count and speed once, at creation. The partner starts below the
     * screen centre, and TrailAction makes it follow the player.
     */
    public static void createPartner() {
        partner = (Sidekick) PooledActor.obtain(EntityType.PARTNER);
        partner.configure(player.getBulletCount(), player.getSpeed());
        partner.setPosition(StageManager.getWorldWidth() / 2.0f, -100.0f);
        effectLayer.addActor(partner);
        partner.addAction(TrailAction.create(player));
    }

    public static void spawnClones(int typeId, int tier, float x, float y, BigInteger health) {
        EnemyType type = EnemyType.findById(typeId);
        if (type == null) {
            return;
        }
        // Types whose weight equals the CLONE3 ordinal split into three clones; all others split
        // into two.
        int cloneCount = 2;
        if (type.getWeight() == BulletEffect.CLONE3.ordinal()) {
            cloneCount = 3;
        }
        // A zero health becomes 1, so clones never spawn with zero health; negative values pass
        // unchanged.
        if (health.compareTo(BigInteger.ZERO) == 0) {
            health = BigInteger.ONE;
        }
        for (int i = 0; i < cloneCount; i++) {
            Vector2 v = new Vector2();
            v.set(0.0f, 1.0f);
            // Clones aim up-right, up-left and straight up, each using a point 5 units from (x,
            // y).
            if (i == 0) {
                v.setAngleDeg(55.0f).setLength(5.0f).add(x, y);
            } else if (i == 1) {
                v.setAngleDeg(125.0f).setLength(5.0f).add(x, y);
            } else if (i == 2) {
                v.setAngleDeg(90.0f).setLength(5.0f).add(x, y);
            }
            spawnEnemyAt(type, tier, x, y, v.x, v.y, health);
        }
    }

    /**
     * A new ShockwaveEffect is made on each call rather than taken from a pool, and it goes on
     * fxLayer.
     */
    public static void addFxEffect(float x, float y, float duration, float radius) {
        ShockwaveEffect shockwave = new ShockwaveEffect();
        shockwave.start(x, y, duration, radius);
        getFxLayer().addActor(shockwave);
    }

    public static void spawnItem(float x, float y) {
        ItemActor item = (ItemActor) PooledActor.obtain(EntityType.ITEM);
        // MathUtils.random(int, int) includes both ends, so ids 0–9 come out, the same range that
        // activateBuff gives an action.
        item.spawn(PowerUpType.ITEMS[MathUtils.random(0, 9)]);
        item.setPosition(x, y);
        itemLayer.addActor(item);
    }

    /**
     * Measures to the player's hit point rather than to its actor position.
     */
    public static float distanceToPlayer(float x, float y) {
        return Vector2.dst(x, y, player.getHitX(), player.getHitY());
    }

    /**
     * Clearing enemyLayer's actions drops any unfinished spawner or stage-end delay before the new
     * spawner starts. levelTarget takes the level's total health.
     */
    public static void prepareLevel() {
        stageClear = false;
        enemyLayer.clearActions();
        LevelData data = LevelData.LEVELS[PlayerData.getInstance().getLevel()];
        System.out.println("check level current: " + PlayerData.getInstance().getLevel());
        enemyLayer.addAction(SplitSpawnAction.create(data, 10f, 1));
        BigInteger enemyHp = data.getScaledHp().divide(BigInteger.valueOf(160));
        levelTarget = data.getTotalHp();
    }

    /**
     * Does nothing outside gold mode. Unlike spawnGoldCoins, the gold is credited only when the
     * coin reaches the icon, so a coin still in flight when goldLayer is cleared never pays.
     */
    public static void dropGold(float x, float y, BigInteger gold) {
        if (goldMode) {
            GoldCoin coin = (GoldCoin) PooledActor.obtain(EntityType.GOLD);
            coin.init();
            coin.setTouchable(Touchable.disabled);
            float radius = MathUtils.random(100, 150);
            float angle = MathUtils.random(360.0f);
            float offsetX = MathUtils.sinDeg(angle) * radius;
            float offsetY = MathUtils.cosDeg(angle) * radius;
            Image icon = MainGame.hud.query("play/info/ic", Image.class);
            Vector2 iconWorld = MainGame.hud.absPos(icon, 0.0f, 0.0f, Align.center);
            coin.setPosition(x, y);
            float destX = x + offsetX;
            float destY = y + offsetY;
            // Flight time is a random 0.0004–0.0005 times the distance to the icon; 1000 units
            // gives 0.4–0.5 s.
            float distance = GeometryUtil.distance(destX, destY, iconWorld.x, iconWorld.y);
            goldLayer.addActor(coin);
            coin.addAction(
                    sequence(
                            moveTo(destX, destY, 0.3f),
                            moveTo(iconWorld.x, iconWorld.y, MathUtils.random(0.0004f, 0.0005f) * distance),
                            run(() -> {
                                addCoins(gold);
                            }),
                            RemoveActorAction.create()
                    )
            );
        }
    }

    public static void slowEnemies() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            creature.quarterSpeed();
        }
    }

    /**
     * Zero health is raised to 1 before the type lookup. A missing type spawns nothing.
     */
    public static void spawnSpreadWave(int typeId, int tier, float x, float y, BigInteger health) {
        EnemyType type = EnemyType.findById(typeId);
        if (health.compareTo(BigInteger.ZERO) == 0) {
            health = BigInteger.ONE;
        }
        if (type == null) return;
        // The three spread enemies appear at 0, 0.5 and 1.0 s through delays on enemyLayer, so
        // clearing that layer's actions cancels any not yet spawned. finalI and finalHealth exist
        // because the lambda needs effectively final copies.
        for (int i = 0; i < 3; i++) {
            int finalI = i;
            BigInteger finalHealth = health;
            enemyLayer.addAction(
                    delay(i * 0.5f,
                            run(() -> spawnSpreadEnemy(finalI, type, tier, x, y, finalHealth)))
            );
        }
    }

    public static void boostEnemySpeeds() {
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            creature.boostSpeed();
        }
    }

    /**
     * Marks the run lost and busy, so checkStageEnd cannot fire. It bursts the plane into a
     * particle, frees it and slows the sprite group. After 1.7 s the world is reset, which also
     * releases the particle, and the result screen gets false.
     */
    public static void explodePlayer() {
        EventTracker.getInstance().trackLevelFailed();  // Track level failure
        busy = true;
        boomEffect = ParticlePool.get("boom_m.p").spawn(getFxLayer(), player.getX(), player.getY());
        player.stopFly();
        player.clearActions();
        player.removeAndFree();
        player.onRelease();
        Layer.sprite.getGroup().setTimeScale(0.3f, 0.3f);
        effectLayer.addAction(
                delay(1.7f, run(() -> {
                            resetGameData();
                            GameScreen.instance.removePlayScreen();
                            GameScreen.instance.showWin(coins, false);
                        }
                ))
        );

    }

    /**
     * The HUD label at this path must exist; the coin total is shown in abbreviated form.
     */
    public static void updateCoinLabel() {
        Label coinLabel = MainGame.hud.query("play/info/ncoin", Label.class);
        coinLabel.setText(NumberFormatter.abbreviate(coins));
    }

    /**
     * Returns null both for an id never added and for a slot emptied by clearBuffSlot.
     */
    public static BuffData getBuff(int slot) {
        if (buffs.containsKey(slot)) {
            return buffs.get(slot);
        }
        return null;
    }

    /**
     * Returns the live map, so changes made by the caller reach the buff state directly.
     */
    public static HashMap<Integer, BuffData> getBuffs() {
        return buffs;
    }

    /**
     * Compares each creature's actor position, not its hitbox, against the radius with a strict
     * less-than. A new Array is built on every call.
     */
    public static Array<Creature> findEnemiesNear(float originX, float originY, float r) {
        Array<Creature> enemies = new Array<>();
        Array<Actor> children = enemyLayer.getChildren();
        for (int i = 0; i < children.size; i++) {
            Creature creature = (Creature) children.get(i);
            float distance = Vector2.dst(originX, originY, creature.getX(), creature.getY());
            if (distance < r) {
                enemies.add(creature);
            }
        }
        return enemies;
    }
}

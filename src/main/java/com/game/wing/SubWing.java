/*
 * Drives one companion wing sprite that flies beside the player, fires pooled bullets and drags a
 * particle tail. The constructor loads the sprite, mirrors even-indexed wings, reads a fire
 * interval from the selected weapon, interpolates per-level values in loadConfig and then starts a
 * WING2 or WING4 behaviour. Movement, aiming and firing are scene2d actions, and the fields
 * holding them let later calls remove a specific action before adding its replacement. Each fire
 * method obtains a bullet from the pool, sets it up from BulletType by the config's unlock order,
 * then positions, scales and animates it before handing it to GameWorld as a projectile. act
 * repositions the tail effect every frame.
 */
package com.game.wing;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.actions.MoveXAction;
import com.game.actions.RiseAction;
import com.game.play.actions.wing.CutAction;
import com.game.play.actions.wing.FlankAction;
import com.game.play.actions.wing.IntervalCallAction;
import com.game.play.actions.wing.MoveToCornerAction;
import com.game.play.actions.wing.PeriodicCallAction;
import com.game.play.actions.wing.RotateAction;
import com.game.play.actions.wing.SlideOutAction;
import com.game.play.actions.wing.SteeringArriveAction;
import com.game.play.actions.wing.SteeringFollowAction;
import com.game.play.actions.wing.TimedPhaseAction;
import com.game.data.BulletType;
import com.game.data.GameConfig;
import com.game.data.PlaneConfig;
import com.game.data.PlayerData;
import com.game.data.UpgradeCosts;
import com.game.entity.EntityType;
import com.game.entity.bullet.BoomBullet;
import com.game.entity.bullet.Bullet;
import com.game.entity.bullet.LaserBullet;
import com.game.entity.bullet.RocketBullet;
import com.game.entity.bullet.ThunderBullet;
import com.game.enemy.Creature;
import com.game.util.FocusManager;
import com.game.util.Limits;
import com.game.util.SteeringAction;
import com.game.util.WingKind;

import app.data.PlaneWeapon;
import app.actors.PooledActor;
import app.actors.SpriteActor;
import app.effect.particle.ParticleActor;
import app.effect.particle.ParticlePool;


public class SubWing extends SpriteActor {
    /**
     * Shared scratch vector for every SubWing; act overwrites it each frame, so its value only
     * means something inside one call.
     */
    public static Vector2 tmpVector = new Vector2();

    float riseDuration;
    /**
     * Handles to added actions, kept so a later call can remove exactly that action before adding
     * a replacement; clearActions removes the actions but leaves these references set.
     */
    Action moveAction, fireAction, slideOutAction, returnAction,pathAction,rotateAction;
    boolean active;
    boolean ready;
    boolean cutting;
    /**
     * When true, act places the tail effect at a fixed (0,-50) offset instead of the tail config's
     * offset; onFollowShoot may set it, and updateEffect and startWing clear it.
     */
    boolean useOffset;
    ParticleActor effectActor;

    /**
     * wingScale stays 2 unless loadConfig takes its four-part branch; fireInterval comes from the
     * constructor and may be replaced by loadConfig for FIRE wings.
     */
    float wingScale = 2, fireInterval;
    /**
     * Target point passed to TimedPhaseAction, CutAction and PeriodicCallAction; stays (2,2)
     * unless the range config has six parts.
     */
    float targetX = 2, targetY = 2;
    private Vector2 targetPos = new Vector2();
    private Vector2 ownPos = new Vector2();
    public int wingIndex;

    public PlaneConfig config;

    /**
     * skipAction true skips loadConfig and the start-up behaviour, leaving the default target and
     * scale, but the tail effect is still created.
     */
    public SubWing(PlaneConfig config, boolean skipAction, int wingIndex) {
        this.wingIndex = wingIndex;
        this.config = config;
        boolean swap = false;
        setRegionFromAtlas("play", config.getName());

        ready=true;
        // Weapons are looked up at selected wing + 1, and the damage value for the current wing
        // strength becomes the delay and interval of the timed calls.
        fireInterval =PlaneWeapon.weapons.get(PlayerData.getInstance().getWingSelected() + 1).
        getDamageForLevel(UpgradeCosts.getInstance().getCurrentWingStrength());

        setOrigin(Align.center);

        // Even indices are mirrored and flagged, so their WING2 firing starts half an interval
        // later. With fireInterval 0.8, even wings start 0.4 after odd ones and the pair alternates.
        if (wingIndex % 2 == 0) {
            getSprite().setFlip(true, false);
            swap = true;
        }
        if (skipAction == false) {
            // Must run before the type branches: it can replace fireInterval, which the WING2
            // delay reads, and it sets the target point that CutAction receives.
            loadConfig();


            // Type is stored as a WingType ordinal; NONE and any other value start nothing here.
            if (config.getType() == WingType.WING2.ordinal()) {
                if (config.getUnlockOrder() == Limits.sawWingOrder) {
                    startReturnMove();
                } else {
                    addAction(Actions.delay(swap ? fireInterval / 2 : 0, IntervalCallAction.create(fireInterval)));
                }
            } else if (config.getType() == WingType.WING4.ordinal()) {
                restartWing(wingIndex - 1, swap);
            }
        }

        updateEffect();
    }


    /**
     * Swaps in a fresh tail effect, adds slide-out only when no slide-out handle is held, restores
     * the normal sprite and drops move and fire actions. One second later it clears every action
     * and hands over to aimAtTarget.
     */
    public void startWing(){
        if (!config.getTail().effectName.equals("")) {
            if (effectActor != null) {
                effectActor.remove();
            }

            this.effectActor = ParticlePool.get(config.getTail().effectName).spawn(GameWorld.getFxLayer(), 0, 0);
            effectActor.setScale(config.getTail().scale);
            // Odd wings mirror the effect through a negative x scale, which also replaces the
            // configured x scale.
            if (wingIndex % 2 != 0) {
                effectActor.setScaleX(-1);
            }
            useOffset = false;
        }
        if (slideOutAction == null) {
            slideOutAction = SlideOutAction.create(GameWorld.player, wingIndex, active);
            setRotation(0);
            addAction(slideOutAction);
        }

        resetSprite();

        clearMoveActions();

        addAction(Actions.delay(1, Actions.run(() -> {
            // clearActions also removes any slide-out just added, so aimAtTarget creates a new
            // one.
            clearActions();
            aimAtTarget();
        })));
    }

    /**
     * Also stops firing: fireAction is removed only when held, and moveAction's handle is dropped
     * either way.
     */
    public void clearMoveActions() {
        if (fireAction != null) {
            removeAction(fireAction);
            fireAction = null;
        }

        removeAction(moveAction);
        moveAction = null;
    }

    /**
     * Restarts slide-out and the timed phase with the target point, then points the focus at the
     * first enemy-layer child, or clears it when the layer is empty. Each enemy-layer child is
     * cast to Creature.
     */
    public void aimAtTarget() {
        slideOutAction = SlideOutAction.create(GameWorld.player, wingIndex, active);
        setRotation(0);
        addAction(slideOutAction);
        addAction(TimedPhaseAction.create(targetX, targetY, wingIndex));

        Array<Actor> enemies = GameWorld.getEnemyLayer().getChildren();

        if (enemies.size == 0) {
            FocusManager.getInstance().setFocusTarget(null);
        } else {
            Creature firstEnemy = (Creature) enemies.get(0);
            FocusManager.getInstance().setFocusTarget(firstEnemy);
        }
    }


    public void playSaw() {
        showSawSprite();

    }

    public void showSawSprite() {
        setRegionFromAtlas("play", "WingSaw3");
    }

    /**
     * Loads the config's normal region again and reapplies the even-index mirror used by the
     * constructor.
     */
    public void resetSprite() {


        setRegionFromAtlas("play", config.getName());

        if (wingIndex % 2 == 0) {
            getSprite().setFlip(true, false);
        }
    }

    /**
     * Fires one bullet at a random enemy child. A pick below y 200 ends this call with no shot,
     * and with no enemies the wing only resets its rotation. Only swarm and corner unlock orders
     * set the bullet position here.
     */
    public void fireAtRandomTarget() {
        Array<Actor> enemies = GameWorld.getEnemyLayer().getChildren();

        int size = enemies.size;
        if (size > 0) {
            Creature targetCreature = (Creature) enemies.get(MathUtils.random(0, size - 1));
            if (targetCreature == null || targetCreature.getY() < 200) return;
            targetPos.set(targetCreature.getX(), targetCreature.getY());
            ownPos.set(getX(), getY());


            Bullet bullet = (Bullet) PooledActor.obtain(EntityType.BULLET);
            bullet.setup(BulletType.TYPES[config.getUnlockOrder()], UpgradeCosts.getInstance().getWingFirePowerCost());
            bullet.setOrigin(Align.center);
            if (config.getUnlockOrder() == Limits.swarmWingOrder) {
                bullet.setPosition(getX() + getWidth() / 4, getY() + getHeight() / 4, Align.center);
            } else if (config.getUnlockOrder() == Limits.cornerWingOrder) {
                bullet.setPosition(getX(), getY());
            }

            // sub turns targetPos into the wing-to-target vector; minus 90 aligns an upward-facing
            // bullet. Wing at (100,100), target at (100,300): vector (0,200), angle 90, rotation
            // 0.
            bullet.setRotation(targetPos.sub(ownPos).angleDeg() - 90);
            bullet.setActive(true);
            GameWorld.addProjectile(bullet);

            BulletType.TYPES[config.getUnlockOrder()].getDamage();

            if (enemies.size <= 0) return;

            FocusManager.getInstance().setFocusTarget(targetCreature);

            bullet.addAction(SteeringFollowAction.create(targetCreature, 10000, 10000, 20, true));
        } else {
            setRotation(0);
        }
    }


    public void setCutting(boolean cutting) {
        this.cutting = cutting;
    }

    /**
     * active is passed by value to SlideOutAction.create, so a change only affects slide-outs
     * created later.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * FIRE: wing 1 drifts its bullet 60 to the left over 0.5s, and other wings drift it 60 to the
     * right. BUBBLE: the bullet starts at scale 0.01 and grows back over 1.5s while drifting 65
     * outward over 2.5s.
     */
    public void applyBulletMotion(Bullet bullet) {
        if (config.getId() == WingKind.FIRE) {
            if (wingIndex == 1) {
                bullet.addAction(MoveXAction.create(bullet.getX() - 60, .5f));
            } else {
                bullet.addAction(MoveXAction.create(bullet.getX() + 60, .5f));
            }
        } else if (config.getId() == WingKind.BUBBLE) {
            float scale = bullet.getScaleX();
            bullet.setOrigin(Align.center);
            bullet.setScale(.01f);
            if (wingIndex == 1) {
                bullet.setPosition(getX() + 10, getY() + 30);
                bullet.addAction(MoveXAction.create(bullet.getX() - 65, 2.5f));
            } else {
                bullet.setPosition(getX() - 10, getY() + 30);
                bullet.addAction(MoveXAction.create(bullet.getX() + 65, 2.5f));
            }
            bullet.addAction(Actions.scaleTo(scale, scale, 1.5f));
        }
    }

    /**
     * Unlock order 10 goes through fireRocket, orders 9, 11, 12 and 15 through fireBullet with
     * their pooled entity type; any other order fires nothing.
     */
    public void fireByType() {
        switch (config.getUnlockOrder()) {
            case 11:
                fireBullet((Bullet) PooledActor.obtain(EntityType.BULLET));
                break;
            case 12:
                fireBullet((LaserBullet) PooledActor.obtain(EntityType.LASERBULLET));
                break;
            case 10:
                fireRocket((RocketBullet) PooledActor.obtain(EntityType.ROCKETBULLET));
                break;
            case 9:
                fireBullet((BoomBullet) PooledActor.obtain(EntityType.BOOM));
                break;
            case 15:
                fireBullet((ThunderBullet) PooledActor.obtain(EntityType.BOOMTHUNDER));
        }
    }

    public void fireBullet(Bullet bullet) {
        bullet.setup(BulletType.TYPES[config.getUnlockOrder()], UpgradeCosts.getInstance().getWingFirePowerCost());

        float x = getX();
        if (bullet instanceof LaserBullet) {
            // Lasers start 10 below the wing and every other bullet 100 above it, both at the
            // wing's x.
            bullet.setPosition(x, getY() - 10);
        } else {
            bullet.setPosition(x, getY() + 100);
        }

        // Takes the bullet type's damage value and passes it as the RiseAction duration.
        riseDuration = BulletType.TYPES[config.getUnlockOrder()].getDamage();

        // The order matters. Base scale first, then the autofire bonus added on top, then
        // applyBulletMotion reads the result as its grow target. With wingScale 1.5 and autofire,
        // a BUBBLE bullet grows to 1.85.
        applyBulletScale(bullet);
        applyBoomScale(bullet);

        bullet.addAction(RiseAction.create(riseDuration));

        applyBulletMotion(bullet);


        bullet.setActive(true);
        GameWorld.addProjectile(bullet);
    }

    /**
     * Returns before setup when the enemy layer is null or empty. Otherwise the bullet launches
     * 100 above the wing with an arrive-steering action, and its scale is applied after it joins
     * the world.
     */
    public void fireRocket(Bullet bullet) {
        Array<Actor> enemies = GameWorld.getEnemyLayer().getChildren();

        if (enemies == null || enemies.size <= 0) {
            return;
        }

        bullet.setup(BulletType.TYPES[config.getUnlockOrder()], UpgradeCosts.getInstance().getWingFirePowerCost());

        bullet.setPosition(getX(), getY() + 100);

        bullet.setActive(true);
        GameWorld.addProjectile(bullet);


        BulletType.TYPES[config.getUnlockOrder()].getDamage();

        SteeringArriveAction action = SteeringArriveAction.create(1000, 1000, 20, false);
        applyBulletScale(bullet);
        bullet.addAction(action);
    }

    /**
     * After half a second, clears all actions and starts the timed phase with the target point,
     * then updates focus like aimAtTarget but without a new slide-out.
     */
    public void scheduleSubWingAction() {
        System.out.println("add action subwing");
        addAction(Actions.sequence(Actions.delay(.5f), Actions.run(() -> {
            clearActions();
            addAction(TimedPhaseAction.create(targetX, targetY, wingIndex));

            Array<Actor> enemies = GameWorld.getEnemyLayer().getChildren();

            if (enemies.size == 0) {
                FocusManager.getInstance().setFocusTarget(null);
            } else {
                Creature firstEnemy = (Creature) enemies.get(0);
                FocusManager.getInstance().setFocusTarget(firstEnemy);
            }
        })));
    }

    @Override
    public void act(float delta) {
        // Actions update this wing first, so the effect follows this frame's position and
        // rotation.
        super.act(delta);
        if (effectActor != null) {
            if (useOffset) {
                tmpVector.set(0, -50);
            } else {
                tmpVector.set(config.getTail().offsetX, config.getTail().offsetY);
            }
            // The offset turns with the wing: at rotation 90, (0,-50) becomes (50,0).
            tmpVector.rotateDeg(getRotation());
            effectActor.setPosition(getX() + tmpVector.x, getY() + tmpVector.y);
            effectActor.setRotation(getRotation());
        }
    }

    /**
     * Switches to the wing-tail effect with a fixed (0,-50) offset. It replaces slide-out and move
     * with the swarm or corner wing's move. fireAction is only created when absent, so repeat
     * calls don't stack it.
     */
    public void onFollowShoot() {
        // With an empty wing-tail name the current effect and useOffset stay as they are.
        if (config.getWingTail().effectName.equals("")) {

        } else {
            // Removes the effect spawned by updateEffect or startWing before spawning the
            // wing-tail one.
            effectActor.remove();
            effectActor = ParticlePool.get(config.getWingTail().effectName).spawn(GameWorld.getFxLayer(), 0, 0);
            useOffset = true;
        }
        System.out.println("add action follow shoot");

        if(slideOutAction!=null){
            removeAction(slideOutAction);
            slideOutAction=null;
        }

        if(moveAction!=null){
            removeAction(moveAction);
            moveAction=null;
        }
        // Both handles were just cleared, so the move sprite is shown and a new move is added for
        // swarm or corner orders; other orders get no move.
        if (moveAction == null) {
            showMoveSprite();
            if (config.getUnlockOrder() == Limits.swarmWingOrder) {

                addAction(moveAction = SteeringAction.create(1000, 200, 20, true));
            } else if (config.getUnlockOrder() == Limits.cornerWingOrder) {
                addAction(moveAction = MoveToCornerAction.create(wingIndex - 1));
            }
        }

        if (fireAction == null) {
            addAction(fireAction = PeriodicCallAction.create(targetX));
        }
    }

    /**
     * An empty tail name keeps any current effect; otherwise the old effect is removed and a new
     * one spawned in the FX layer at the tail scale, mirrored for odd wings.
     */
    public void updateEffect() {
        if (config.getTail().effectName.equals("")) {

        } else {
            if (effectActor != null) {
                effectActor.remove();
            }

            this.effectActor = ParticlePool.get(config.getTail().effectName).spawn(GameWorld.getFxLayer(), 0, 0);
            effectActor.setScale(config.getTail().scale);
            if (wingIndex % 2 != 0) {
                effectActor.setScaleX(-1);
            }
            useOffset = false;
        }
    }

    /**
     * Removes any previous path and rotate actions first, so repeated calls replace them rather
     * than stack them.
     */
    public void startMoveActions(){
        if(pathAction!=null){
            removeAction(pathAction);
            pathAction=null;
        }

        if(rotateAction!=null){
            removeAction(rotateAction);
            rotateAction=null;
        }

        addAction(pathAction= FlankAction.create(wingIndex));
        showMoveSprite();

        addAction(rotateAction= RotateAction.create(1000));
    }


    public void startReturnMove() {
        // CutAction gets the interpolated target point and the config; the constructor uses it for
        // the saw unlock order.
        addAction(returnAction = CutAction.create(targetX, targetY,config));
    }

    // Interpolates the wing parameters between the configured min and max by the current strength level.
    public void loadConfig() {
        BulletType type = BulletType.TYPES[config.getUnlockOrder()];

        // Needs at least four colon-separated numbers: a null from getConfigParts throws
        // NullPointerException, fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric
        // parts throw NumberFormatException.
        String[] configs = getConfigParts(config.getId());

        float strengthLevel = PlayerData.getInstance().getWingStrengthLevel(PlayerData.getInstance().getWingSelected());

        float one = Float.parseFloat(configs[0]);
        // upgrades is the number of steps between min and max; 0 yields infinite or NaN results.
        float upgrades = Float.parseFloat(configs[1]);
        float min = Float.parseFloat(configs[2]);
        float max = Float.parseFloat(configs[3]);

        if (configs.length >= 4) {
            if (configs.length > 4) {
                // Six parts set the target point. Four parts instead feed min/max into wingScale,
                // and into fireInterval for FIRE.
                float minWingY = Float.parseFloat(configs[4]);
                float maxWingY = Float.parseFloat(configs[5]);

                // Linear step per level: min 100, max 300, upgrades 10, level 4 gives 100 + 200 /
                // 10 * 4 = 180.
                targetX = min + (max - min) / upgrades * strengthLevel;
                targetY = minWingY + (maxWingY - minWingY) / upgrades * strengthLevel;
            } else {
                float minSpeed = Float.parseFloat(configs[2]);
                float maxSpeed = Float.parseFloat(configs[3]);

                // Parts 2 and 3 again: 1:5:1:2 at level 2 gives wingScale 1 + 1 / 5 * 2 = 1.4.
                wingScale = minSpeed + (maxSpeed - minSpeed) / upgrades * strengthLevel;

                if (config.getId() == WingKind.FIRE) {
                    // Uses the same parts as wingScale, so a FIRE wing's interval equals its
                    // wingScale and replaces the weapon-based value from the constructor.
                    fireInterval = min + (max - min) / upgrades * strengthLevel;
                }
            }
        }

    }

    /**
     * Only under autoFire and for BUBBLE: adds 0.35 to the current x scale and applies it to both
     * axes.
     */
    public void applyBoomScale(Bullet bullet) {
        if (GameWorld.autoFire) {
            if (config.getId() == WingKind.BUBBLE) {
                bullet.setOrigin(Align.center);
                bullet.setScale(bullet.getScaleX() + .35f);
            }
        }
    }

    /**
     * FIRE and other kinds are left untouched; BUBBLE also centres the origin so it scales about
     * its middle.
     */
    public void applyBulletScale(Bullet bullet) {
        if (config.getId() == WingKind.BUBBLE) {
            bullet.setOrigin(Align.center);
            bullet.setScale(wingScale);
        } else if (config.getId() == WingKind.LASER) {
            bullet.setScale(wingScale);
        } else if (config.getId() == WingKind.ROCKET) {
            bullet.setScale(wingScale);
        } else if (config.getId() == WingKind.THUNDER) {
            // For THUNDER the interpolated wingScale becomes the bullet speed instead of a scale.
            bullet.setSpeed(wingScale);
        }
    }

    /**
     * Orders other than swarm, corner and saw keep their current region.
     */
    public void showMoveSprite() {
        if (config.getUnlockOrder() == Limits.swarmWingOrder) {
            setRegionFromAtlas("play", "sub_moveWing");
        } else if (config.getUnlockOrder() == Limits.cornerWingOrder) {
            setRegionFromAtlas("play", "sub_moveWing6");
        } else if (config.getUnlockOrder() == Limits.sawWingOrder) {
            setRegionFromAtlas("play", "Saw");
        }
    }

    /**
     * Clears all actions and reruns startWing, then after one second calls scheduleSubWingAction,
     * which waits a further half second.
     */
    public void restartWing(int wingIndex, boolean reverse) {

        if (getX() >= GameWorld.getPlayer().getX() + GameWorld.getPlayer().getWidth() / 2) {
            getRotation();
        }

        clearActions();
        startWing();

        addAction(Actions.delay(1, Actions.run(() -> scheduleSubWingAction())));
    }

    /**
     * Maps wing ids 1 to 8 to their GameConfig range strings split on ':'; any other id yields
     * null.
     */
    public String[] getConfigParts(int wingId) {

        switch (wingId) {
            case 1:
                return GameConfig.getWingBubbleRange().split(":");
            case 2:
                return GameConfig.getWingFireRange().split(":");
            case 3:
                return GameConfig.getWingLaserRange().split(":");
            case 4:
                return GameConfig.getWingRocketRange().split(":");
            case 5:
                return GameConfig.getSubWingMoveRange().split(":");
            case 6:
                return GameConfig.getSubWingRange().split(":");
            case 7:
                return GameConfig.getWingThunderRange().split(":");
            case 8:
                return GameConfig.getWingSawRange().split(":");
            default:
                return null;
        }
    }
}

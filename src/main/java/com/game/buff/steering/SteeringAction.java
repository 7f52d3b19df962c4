/*
 * Moves a Creature along a heading at its own speed, turns its sprite to match, and uses two
 * countdowns to decide when it may steer relative to the player. switchTimer runs down first. Once
 * it is spent, timer runs down each frame, and while timer is not negative, seekTarget may turn
 * the creature unless a bullet hit it that frame. When timer goes negative, both countdowns reset
 * and the cycle starts again. avoidNearbyThreats mirrors the heading on every bullet hit, and act
 * always returns false.
 */
package com.game.buff.steering;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.enemy.Creature;
import com.game.entity.bullet.Bullet;

public class SteeringAction extends Action {

    float targetX;
    float targetY;

    float heading;
    boolean initialized;
    Creature owner;

    protected float height;
    protected float width;
    protected float left;
    protected float bottom;

    /**
     * Length of the steering window that opens when switchTimer expires; initialTimer keeps the
     * value given to create so resetTimers can restore it.
     */
    float timer;
    float initialTimer;

    /**
     * Delay before each steering window, restored from switchInterval on each reset.
     */
    float switchTimer;
    float switchInterval;

    @SuppressWarnings("unchecked")
    public static SteeringAction create(float x, float y, float timer, float switchInterval) {
        // Pooled instance: both countdowns and initialized are set here so a reused action starts
        // a fresh cycle.
        SteeringAction action = Actions.action(SteeringAction.class);
        action.targetX = x;
        action.targetY = y;
        action.initialized = false;

        action.timer = timer;
        action.initialTimer = timer;

        action.switchTimer = switchInterval;
        action.switchInterval = switchInterval;

        return action;
    }

    @Override
    public boolean act(float delta) {

        if (!initialized) {
            initialized = true;
            this.init();
        }

        // Runs every frame whatever the timers say; its result only suppresses seekTarget in the
        // same frame.
        boolean hit = avoidNearbyThreats();

        // The timers use the raw delta, not the clamped one. Example: interval 2 and timer 1 give
        // about 2 s of plain travel, then about 1 s with seekTarget each frame, then a reset.
        switchTimer -= delta;
        if(switchTimer <= 0) {
            // timer decreases only after switchTimer reaches 0 or below, and switchTimer keeps
            // decreasing below 0 until the reset.
            timer -= delta;

            if (timer < 0) {
                resetTimers();
            } else {
                if (!hit) {
                    seekTarget();
                }
            }
        }

        // The 0.016 s cap applies to movement only, limiting how far a single long frame can carry
        // the creature.
        delta = MathUtils.clamp(delta, 0, 0.016f);

        float velX = owner.getSpeed() * MathUtils.cosDeg(heading);
        float velY = owner.getSpeed() * MathUtils.sinDeg(heading);

        float dx = velX * delta;
        float dy = velY * delta;

        owner.moveBy(dx, dy);
        // Sprite rotation is the heading minus 90, so heading 90, which points up, gives rotation
        // 0.
        owner.setRotation(heading-90);

        bounceOffBounds();

        return false;
    }

    /**
     * The side walls mirror the heading only while it points outward; for example 200 past the
     * left edge becomes 340. The top wall turns 60 into 300. At or below bottom the creature is
     * moved to y = height+50.
     */
    public void bounceOffBounds(){
        float x =  actor.getX();
        float y =  actor.getY();

        if ((x < left && (heading > 90 && heading < 270))){
            heading = (540 - heading) % 360;
        }
        else if (x > left + width && (heading < 90 || heading > 270)){
            heading = (540 - heading) % 360;
        }

        if (y > bottom + height && (heading > 0 && heading < 180)){
            heading = 360 - heading;
        }
        if (y <= bottom){
            owner.setY(height+50);
        }
    }

    public void resetTimers(){
        switchTimer = switchInterval;
        timer = initialTimer;
    }

    public void setBounds(float left, float bottom, float width, float height) {
        this.left = left;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }


    void init() {
        setBounds(0, -100, 720, 1280);
        // Converts atan2 radians to degrees in [0, 360); a target straight below gives 270.
        heading = (MathUtils.atan2(targetY-getActor().getY(), targetX-getActor().getX()) / MathUtils.PI * 180 + 360) % 360;
        owner = (Creature) actor;
    }

    /**
     * Each colliding bullet from a source with type id 11 mirrors the heading across the
     * horizontal axis, so 45 becomes 315, and slows the owner. Two hits in one frame mirror the
     * heading twice and so cancel out. Returns whether any hit occurred.
     */
    public boolean avoidNearbyThreats(){
        Array<Actor> projectiles =  GameWorld.getProjectileLayer().getChildren();
        boolean hit = false;
        for(int i = 0; i < projectiles.size; i++){

            Bullet bullet = ((Bullet) projectiles.get(i));

            if(bullet.getSource().getTypeId() != 11) continue;

            if(bullet.collidesWith(owner)){

                heading = 360 - heading;

                owner.slowFor(owner.randomSpeed() * 2 , 0.5f);

                heading = (heading + 360) % 360;

                hit = true;

            }


        }
        return hit;
    }

    /**
     * Turns only when a player exists, is strictly below the owner and is within 50 of it
     * horizontally.
     */
    public void seekTarget(){
        Actor player = GameWorld.getPlayer();
        if(player == null) return;
        float px = player.getX();
        float py = player.getY();

        if(py >= owner.getY()) return;
        if(Math.abs(px - owner.getX()) > 50) return;

        // The angle runs from the player up to the owner, so here it lies in (0, 180) and the ceil
        // term adds nothing.
        float angle = (float) Math.toDegrees(Math.atan2(owner.getY() - py, owner.getX() - px));
        Double deg = angle + Math.ceil(-angle / 360) * 360;
        // Adds 130 when the player is at or right of the owner, and 230 when it is left. A player
        // directly below gives 90+130 = 220, pointing down and to the left.
        if(px >= owner.getX()){
            heading = deg.floatValue() + 130;
        }else{
            heading = deg.floatValue() + 230;
        }

        owner.slowFor(owner.randomSpeed() * 2 , 0.5f);

        return;
    }


}

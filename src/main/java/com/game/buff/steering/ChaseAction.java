/*
 * Moves a Creature along a stored heading, but while the player is within range it heads straight
 * for the player plane's hit point at 1.25 times its own speed. Each act first reflects the
 * heading off colliding bullets from a source with type id 11. It then skips all movement while
 * GameWorld.busy is set. Otherwise it moves toward the player or along the heading and bounces off
 * a fixed play area. The chase itself never changes the stored heading, so the creature resumes
 * its old course once the player leaves range; act always returns false.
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
import com.game.player.plane.PlayerPlane;

public class ChaseAction extends Action {

    /**
     * Point the heading is aimed at once, in init; nothing reads it afterwards.
     */
    float targetX;
    float targetY;

    /**
     * Chase distance, compared with <= against GameWorld.distanceToPlayer measured from the
     * owner's position.
     */
    public float range;

    /**
     * Wandering direction in degrees, 0 along +x; bounceOffBounds wraps it into [0, 360).
     */
    float heading;
    boolean initialized;
    Creature owner;

    protected float height;
    protected float width;
    protected float left;
    protected float bottom;

    /**
     * Plane whose hit point is chased; the range check uses GameWorld.distanceToPlayer rather than
     * this plane's position.
     */
    PlayerPlane target;
    @SuppressWarnings("unchecked")
    public static ChaseAction create(PlayerPlane target, float range, float x, float y) {
        // The instance comes from libGDX's action pool, so each field a reused instance depends on
        // is set here or in init.
        ChaseAction action = Actions.action(ChaseAction.class);
        action.targetX = x;
        action.targetY = y;
        action.initialized = false;
        action.target = target;
        action.range = range;
        return action;
    }

    @Override
    public boolean act(float delta) {

        // init needs the attached actor, so it runs on the first act rather than in create.
        if (!initialized) {
            initialized = true;
            this.init();
        }

        // Bullet reflection runs before the busy check, so it still turns and slows the creature
        // while movement is paused.
        reflectOffThreats();
        // The plane's hit point is gone once it has exploded; BombEnemy.detonate waits on busy too.
        if (GameWorld.busy) return false;

        // Caps the step at 0.016 s, so one long frame cannot carry the creature far; a negative
        // delta becomes 0.
        delta = MathUtils.clamp(delta, 0, 0.016f);

        float distanceToPlayer = GameWorld.distanceToPlayer(owner.getX(), owner.getY());

        float velX;
        float velY;

        float speed = owner.getSpeed();

        // Example: owner at (0,0) and hit point at (0,-50) give an atan2 of -PI/2, which is -90
        // degrees, wrapped to 270. With speed 80 the chase speed is 100, so a 0.016 s step moves
        // the creature 1.6 down.
        if(distanceToPlayer <= range){
            float playerAngle = (MathUtils.atan2(target.getHitY() - owner.getY(), target.getHitX() - owner.getX()) / MathUtils.PI * 180 + 360) % 360;
            float chaseSpeed = 1.25f * speed;


            velX = chaseSpeed * MathUtils.cosDeg(playerAngle);
            velY = chaseSpeed * MathUtils.sinDeg(playerAngle);

            float dx = velX * delta;
            float dy = velY * delta;

            owner.moveBy(dx, dy);
        }else{
            velX = speed * MathUtils.cosDeg(heading);
            velY = speed * MathUtils.sinDeg(heading);

            float dx = velX * delta;
            float dy = velY * delta;

            owner.moveBy(dx, dy);
        }







        // Runs after a chase step too, and its checks use the stored heading, not the chase
        // direction, so the heading can flip while the creature chases.
        bounceOffBounds();

        return false;
    }

    /**
     * The side walls mirror the heading only while it points outward, so 200 past the left edge
     * becomes 340. The top wall turns 60 into 300. At or below bottom the creature is moved to y =
     * height+50. The final wrap keeps the heading in [0, 360) for the next frame.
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

        heading = (heading + 360) % 360;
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
     * Only bullets whose source has type id 11 count. Below or level mirrors the heading
     * horizontally, above-left reverses it, above-right mirrors it vertically; for example 30 hit
     * from below becomes 330. Each hit also slows the owner.
     */
    public void reflectOffThreats(){
        Array<Actor> projectiles =  GameWorld.getProjectileLayer().getChildren();

        for(int i = 0; i < projectiles.size; i++){

            Bullet bullet = ((Bullet) projectiles.get(i));

            if(bullet.getSource().getTypeId() != 11) continue;

            if(bullet.collidesWith(owner)){

                if(bullet.getY() <= owner.getY()){

                    heading = 360 - heading;
                }else if (bullet.getY() > owner.getY()){
                    if(bullet.getX() < owner.getX()){
                        heading = heading + 180;
                    }else if(bullet.getX() > owner.getX()){
                        heading = 180 - heading;
                    }
                }

                // Wraps results such as 300+180 = 480 back to 120.
                heading = (heading + 360) % 360;


                owner.slowFor(owner.randomSpeed() * 2 , 0.5f);

            }


        }
    }


}

/*
 * Moves a Creature in a straight line at its own speed along a heading in degrees, which is first
 * aimed at the point given to create. Each act call bends that heading in three steps, in this
 * order. It turns the creature away from an overlapping enemy when its behaviour is COLLIDE,
 * reflects the heading off colliding bullets whose source type id is 11, moves, and then bounces
 * off a fixed play area. The heading is state that all three steps read and rewrite. act always
 * returns false, so the action keeps running until it is removed.
 */
package com.game.buff.steering;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.data.BehaviorType;
import com.game.enemy.Creature;
import com.game.entity.bullet.Bullet;

public class AvoidanceAction extends Action {

    /**
     * Point the heading is aimed at once, on the first act call; nothing reads it after that.
     */
    float targetX;
    float targetY;

    /**
     * Direction of travel in degrees, with 0 along +x and angles growing counterclockwise; init
     * puts it in [0, 360).
     */
    float heading;
    /**
     * create sets this to false, so an instance reused from the pool runs init again on its first
     * act.
     */
    boolean initialized;
    /**
     * The actor cast to Creature in init; it stays null until the first act.
     */
    Creature owner;

    /**
     * Play area set in init: x runs from left to left+width, and y from bottom to bottom+height.
     */
    protected float height;
    protected float width;
    protected float left;
    protected float bottom;
    @SuppressWarnings("unchecked")
    public static AvoidanceAction create(float x, float y) {
        AvoidanceAction action = Actions.action(AvoidanceAction.class);
        action.targetX = x;
        action.targetY = y;
        action.initialized = false;
        return action;
    }

    @Override
    public boolean act(float delta) {

        // init needs the actor, which is attached only after the action is added, so it runs on
        // the first act rather than in create.
        if (!initialized) {
            initialized = true;
            this.init();
        }

        // The neighbour turn runs before the bullet check, so a bullet hit in the same frame
        // reflects the heading the neighbour push has just set.
        turnFromNeighbors();
        reflectOffThreats();

        // Caps the step at 0.016 s, about one frame at 60 fps, so a long frame cannot carry the
        // creature far past a wall; a negative delta becomes 0.
        delta = MathUtils.clamp(delta, 0, 0.016f);

        // Example: speed 100 and heading 90 give velX 0 and velY 100, so a 0.016 s step moves the
        // creature 1.6 up.
        float velX = owner.getSpeed() * MathUtils.cosDeg(heading);
        float velY = owner.getSpeed() * MathUtils.sinDeg(heading);

        float dx = velX * delta;
        float dy = velY * delta;


        owner.moveBy(dx, dy);

        // Bounds are checked after the move, so any heading change takes effect on the next frame.
        bounceOffBounds();

        return false;
    }

    /**
     * The side walls mirror the heading across the vertical axis only while it points outward, so
     * a creature already turning back is not flipped again. For example, heading 200 past the left
     * edge becomes (540-200)%360 = 340. The top wall mirrors across the horizontal axis, turning
     * 60 into 300. At or below bottom there is no bounce; the creature is moved to y = height+50
     * instead.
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

    public void setBounds(float left, float bottom, float width, float height) {
        this.left = left;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    void init() {
        setBounds(0, -100, 720, 1280);
        // atan2 returns radians in (-PI, PI]; dividing by PI and multiplying by 180 gives degrees,
        // and adding 360 then taking %360 maps the result into [0, 360). A target straight below
        // gives -90, which becomes 270.
        heading = (MathUtils.atan2(targetY-getActor().getY(), targetX-getActor().getX()) / MathUtils.PI * 180 + 360) % 360;
        // The cast fails if the action is added to any actor that is not a Creature.
        owner = (Creature) actor;
    }

    /**
     * Only a creature whose behaviour equals COLLIDE's ordinal turns. It takes the first enemy
     * that overlaps it, points the heading straight away from that enemy's position and stops
     * scanning. Every child of the enemy layer is cast to Creature.
     */
    public void turnFromNeighbors(){
        Array<Actor> enemies =  GameWorld.getEnemyLayer().getChildren();

        for(int i = 0; i < enemies.size; i++){

            Creature neighbor = ((Creature) enemies.get(i));

            if((owner.getBehaviour() == BehaviorType.COLLIDE.ordinal()) && neighbor != owner && neighbor.overlaps(owner)){

                float px = actor.getX();
                float py = actor.getY();

                float angle = (float) Math.toDegrees(Math.atan2(py - neighbor.getY(), px - neighbor.getX()));
                // The ceil term adds whole turns only to negative angles, so -45 becomes 315 and
                // 45 stays 45, before the final wrap into [0, 360).
                Double deg = angle + Math.ceil(-angle / 360) * 360;
                heading = (deg.floatValue() + 360) % 360;
                return;
            }
        }
    }

    /**
     * Only bullets whose source has type id 11 count. A colliding bullet at or below the owner
     * mirrors the heading across the horizontal axis; one above and to the left reverses it; one
     * above and to the right mirrors it across the vertical axis. Example: heading 30 hit from
     * below becomes 330. Each hit also slows the owner, and the loop goes on, so two hits in one
     * frame apply both turns.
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

                // Brings heading+180 or 180-heading back into [0, 360); for example 300+180 = 480
                // becomes 120.
                heading = (heading + 360) % 360;


                owner.slowFor(owner.randomSpeed() * 2 , 0.5f);

            }


        }
    }


}

/*
 * Moves a scene2d actor with gdx-ai steering, acting as the Steerable that the behaviors read.
 * create takes a pooled instance, blends Arrive toward targetLocation, ReachOrientation toward
 * that location's orientation and LookWhereYouAreGoing with equal weight, and registers the
 * instance with FocusManager. Each act reads the actor's center into position, asks the blend for
 * an acceleration, integrates it into velocity and position, and writes position and rotation back
 * to the actor. Near the target, the heading behavior gives way to the orientation behavior. The
 * instance unregisters from FocusManager when reset, when detached from its actor, or when
 * FocusManager's target is an inactive TargetLocation, which also ends the action.
 */
package com.game.util;

import com.badlogic.gdx.ai.fma.FormationMember;
import com.badlogic.gdx.ai.steer.Steerable;
import com.badlogic.gdx.ai.steer.SteeringAcceleration;
import com.badlogic.gdx.ai.steer.SteeringBehavior;
import com.badlogic.gdx.ai.steer.behaviors.Arrive;
import com.badlogic.gdx.ai.steer.behaviors.BlendedSteering;
import com.badlogic.gdx.ai.steer.behaviors.LookWhereYouAreGoing;
import com.badlogic.gdx.ai.steer.behaviors.ReachOrientation;
import com.badlogic.gdx.ai.steer.limiters.AngularLimiter;
import com.badlogic.gdx.ai.steer.limiters.LinearLimiter;
import com.badlogic.gdx.ai.steer.limiters.NullLimiter;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;

public class SteeringAction extends Action implements Steerable, FormationMember<Vector2> {

    /**
     * Shared by every instance, so it holds valid output only between calculateSteering and
     * applySteering within one act, and no other steering may run between those two calls.
     */
    private static final SteeringAcceleration<Vector2> steeringOutput = new SteeringAcceleration<Vector2>(new Vector2());
    SteeringBehavior<Vector2> steeringBehavior;
    TargetLocation targetLocation;
    float angularVelocity;
    float maxLinearSpeed = 0, maxLinearAcceleration = 0;
    float maxAngularSpeed = 0, maxAngularAcceleration = 0;
    float boundingRadius;
    Vector2 position = new Vector2();
    Vector2 linearVelocity = new Vector2();
    ReachOrientation<Vector2> reachOrientation;
    LookWhereYouAreGoing<Vector2> lookWhereGoing;
    boolean rotateByAngularVelocity;
    boolean tagged;

    /**
     * The behaviors carry their own fixed limiters, so within this class only maxLinearSpeed
     * bounds the motion, through the clamp in applySteering.
     */
    public static SteeringAction create(float maxLinearSpeed, float maxLinearAcceleration, float maxAngularSpeed, boolean rotateByAngularVelocity) {
        SteeringAction steering = Pools.obtain(SteeringAction.class);
        steering.targetLocation = new TargetLocation();
        // LinearLimiter takes max acceleration, then max speed, so Arrive asks for at most 3500
        // acceleration and 1000 speed, and it starts slowing within 300 units of the target.
        Arrive<Vector2> arrive = new Arrive<>(steering, steering.getTargetLocation())
                .setLimiter(new LinearLimiter(3500f, 1000f))
                .setTimeToTarget(0.1f).setArrivalTolerance(0.001f).setDecelerationRadius(300);
        steering.reachOrientation = new ReachOrientation<>(steering, steering.getTargetLocation())
                .setLimiter(new AngularLimiter(100f, 20f))
                .setTimeToTarget(0.1f).setAlignTolerance(0.001f).setDecelerationRadius((float) Math.PI);
        steering.lookWhereGoing = new LookWhereYouAreGoing<>(steering)
                .setLimiter(new AngularLimiter(100f, 20f))
                .setTimeToTarget(0.1f).setAlignTolerance(0.001f).setDecelerationRadius((float) Math.PI);
        // The neutral limiter leaves the weighted sum of the three outputs unclamped.
        steering.steeringBehavior = new BlendedSteering<Vector2>(steering)
                .setLimiter(NullLimiter.NEUTRAL_LIMITER)
                .add(arrive, 1)
                .add(steering.reachOrientation, 1)
                .add(steering.lookWhereGoing, 1);
        FocusManager.getInstance().register(steering);
        // Position, velocity and the settings are set again because Pools.obtain may hand back a
        // used instance.
        steering.position.set(0, 0);
        steering.linearVelocity.set(0, 0);
        steering.rotateByAngularVelocity = rotateByAngularVelocity;
        steering.maxLinearSpeed = maxLinearSpeed;
        steering.maxLinearAcceleration = maxLinearAcceleration;
        steering.angularVelocity = 0;
        steering.maxAngularSpeed = maxAngularSpeed;
        return steering;
    }

    private void applySteering(float deltaTime) {
        // Position moves with the previous step's velocity before the new acceleration is added,
        // and the velocity is then clamped to maxLinearSpeed. With velocity (100, 0) and a delta
        // of 0.02, the actor moves 2 units along x.
        position.mulAdd(linearVelocity, deltaTime);
        linearVelocity.mulAdd(steeringOutput.linear, deltaTime).limit(getMaxLinearSpeed());
        if (rotateByAngularVelocity) {
            // Rotation advances with the old angular velocity, and then that velocity takes the
            // angular acceleration. Radians are turned into the actor's degrees.
            actor.setRotation(actor.getRotation() + angularVelocity * deltaTime * MathUtils.radiansToDegrees);
            angularVelocity += steeringOutput.angular * deltaTime;
        } else {
            // Below the 0.001 threshold the heading is kept, since a near-zero velocity has no
            // usable direction.
            if (!linearVelocity.isZero(getZeroLinearSpeedThreshold())) {
                float newOrientation = vectorToAngle(linearVelocity);
                // Derived from this step's heading change, so behaviors see a matching angular
                // velocity: turning 0.1 radians in 0.02 s gives 5.
                angularVelocity = (newOrientation - getOrientation()) / deltaTime;
                actor.setRotation(newOrientation * MathUtils.radiansToDegrees);
            }
        }
    }

    @Override
    public boolean act(float delta) {
        // The target comes from FocusManager, not from targetLocation, and only an inactive
        // TargetLocation ends the action.
        Location<Vector2> target = FocusManager.getInstance().getTarget();
        if (target instanceof TargetLocation) {
            if (!((TargetLocation)target).active) {
                FocusManager.getInstance().unregister(this);
                // Returning true tells scene2d that the action is finished, so the actor removes
                // it.
                return true;
            }
        }
        FocusManager.getInstance().update();
        // The actor's center is read each frame, so moves made elsewhere are kept; the write-back
        // below also uses Align.center.
        position.set(actor.getX(Align.center), actor.getY(Align.center));
        if (steeringBehavior != null) {
            steeringBehavior.calculateSteering(steeringOutput);
            applySteering(delta);
            actor.setPosition(position.x, position.y, Align.center);
        }
        float distanceSquared = getPosition().dst2(getTargetLocation().getPosition());
        // 20000 is a squared distance, about 141 units. Beyond it the actor faces its motion, and
        // within it the actor turns to the target's orientation.
        boolean farFromTarget = distanceSquared > 20000;
        lookWhereGoing.setEnabled(farFromTarget);
        reachOrientation.setEnabled(!farFromTarget);
        // In every other case the action does not finish on its own.
        return false;
    }

    @Override
    public Vector angleToVector(Vector outVector, float angle) {
        Vector2 tmp = (Vector2) outVector;
        fillVectorFromAngle(tmp, angle);
        return tmp;
    }

    /**
     * Angle 0 points up along +y and grows counterclockwise: pi/2 gives (-1, 0), the inverse of
     * vectorToAngle.
     */
    public Vector2 fillVectorFromAngle(Vector2 vector2, float angle) {
        vector2.x = -(float) Math.sin(angle);
        vector2.y = (float) Math.cos(angle);
        return vector2;
    }

    @Override
    public Vector2 getLinearVelocity() {
        return linearVelocity;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    @Override
    public float vectorToAngle(Vector vector) {
        return vectorToAngle((Vector2) vector);
    }

    public float vectorToAngle(Vector2 vector) {
        // atan2(-x, y) measures from +y, so (0, 1) gives 0 and (-1, 0) gives pi/2, which matches
        // actor rotation once it is in radians.
        return (float) Math.atan2(-vector.x, vector.y);
    }

    @Override
    public float getAngularVelocity() {
        return angularVelocity;
    }

    @Override
    public float getBoundingRadius() {
        return boundingRadius;
    }

    @Override
    public float getMaxAngularAcceleration() {
        return maxAngularAcceleration;
    }

    @Override
    public float getMaxAngularSpeed() {
        return maxAngularSpeed;
    }

    @Override
    public float getMaxLinearAcceleration() {
        return maxLinearAcceleration;
    }

    @Override
    public float getMaxLinearSpeed() {
        return maxLinearSpeed;
    }

    @Override
    public float getOrientation() {
        // Orientation lives in the actor's rotation, so an actor must be attached before any
        // behavior reads it.
        return actor.getRotation() * MathUtils.degreesToRadians;
    }

    @Override
    public Location<Vector2> getTargetLocation() {
        return targetLocation;
    }

    @Override
    public boolean isTagged() {
        return tagged;
    }

    @Override
    public void reset() {
        // Unregisters before Action.reset clears the actor, so a pooled instance does not stay
        // registered.
        FocusManager.getInstance().unregister(this);
        super.reset();
    }

    @Override
    public void setActor(Actor actor) {
        if (actor == null) {
            // scene2d sets a null actor when the action is removed, so this call also covers
            // removal.
            FocusManager.getInstance().unregister(this);
        }
        super.setActor(actor);
    }

    @Override
    public void setMaxAngularAcceleration(float maxAngularAcceleration) {
        this.maxAngularAcceleration = maxAngularAcceleration;
    }

    @Override
    public void setMaxAngularSpeed(float maxAngularSpeed) {
        this.maxAngularSpeed = maxAngularSpeed;
    }

    @Override
    public float getZeroLinearSpeedThreshold() {
        // Speeds below this value count as zero in applySteering, and the value cannot be changed.
        return 0.001f;
    }

    @Override
    public void setZeroLinearSpeedThreshold(float value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMaxLinearAcceleration(float maxLinearAcceleration) {
        this.maxLinearAcceleration = maxLinearAcceleration;
    }

    @Override
    public void setMaxLinearSpeed(float maxLinearSpeed) {
        this.maxLinearSpeed = maxLinearSpeed;
    }

    @Override
    public void setOrientation(float orientation) {
        actor.setRotation(orientation * MathUtils.radiansToDegrees);
    }

    @Override
    public void setTagged(boolean tagged) {
        this.tagged = tagged;
    }

    @Override
    public void setTarget(Actor target) {
        super.setTarget(target);
        // The average of half the width and half the height: a 40 by 60 target gives 25. A null
        // target throws NullPointerException.
        boundingRadius = (target.getWidth() + target.getHeight()) / 4;
        // A centered origin makes rotation turn the target about its center.
        target.setOrigin(Align.center);
    }

    @Override
    public Location<Vector2> newLocation() {
        return null;
    }

    /**
     * Holds the goal position and orientation that Arrive and ReachOrientation read. It uses the
     * same up-based angle convention as the action.
     */
    public static class TargetLocation implements Location {
        /**
         * Once cleared, the action ends on its next act if FocusManager reports this location as
         * its target.
         */
        public boolean active = true;
        Vector2 position = new Vector2();
        float orientation = 0;

        public Vector2 fillVectorFromAngle(Vector2 vector2, float angle) {
            vector2.x = -(float) Math.sin(angle);
            vector2.y = (float) Math.cos(angle);
            return vector2;
        }

        @Override
        public Vector angleToVector(Vector outVector, float angle) {
            Vector2 tmp = (Vector2) outVector;
            fillVectorFromAngle(tmp, angle);
            return tmp;
        }

        @Override
        public Vector2 getPosition() {
            return position;
        }

        public float vectorToAngle(Vector2 vector) {
            return (float) Math.atan2(-vector.x, vector.y);
        }

        @Override
        public float getOrientation() {
            return orientation;
        }

        @Override
        public Location<Vector2> newLocation() {
            return new TargetLocation();
        }

        @Override
        public void setOrientation(float orientation) {
            this.orientation = orientation;
        }

        @Override
        public float vectorToAngle(Vector vector) {
            return vectorToAngle((Vector2) vector);
        }
    }

}

/*
 * Steers its actor toward the first child of the enemy layer using gdx-ai's Arrive behavior, with
 * the action itself serving as the Steerable. Each act copies the actor's center into position and
 * has Arrive fill a shared acceleration. integrate then moves position and velocity and sets
 * rotation, and the result is written back to the actor's center. The target is looked up again
 * when none was found or the followed actor has lost its parent. The action ends by removing its
 * target actor once the enemy layer is empty or that actor leaves the world box.
 */
package com.game.play.actions.wing;

import com.badlogic.gdx.ai.steer.Steerable;
import com.badlogic.gdx.ai.steer.SteeringAcceleration;
import com.badlogic.gdx.ai.steer.SteeringBehavior;
import com.badlogic.gdx.ai.steer.behaviors.Arrive;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.game.play.GameWorld;
import com.game.enemy.Creature;
import app.scene.StageManager;

public class SteeringArriveAction extends Action implements Steerable {

	/**
	 * Set in setTarget from the target actor's size.
	 */
	float boundingRadius;
	boolean tagged;

	Vector2 position;
	/**
	 * When true, rotation advances by angularVelocity. When false, rotation snaps to the heading
	 * of the velocity.
	 */
	boolean independentFacing;

	/**
	 * In radians per second; create seeds it with turnSpeed.
	 */
	float angularVelocity;

	/**
	 * Stays null until a target exists, and act skips steering while it is null.
	 */
	SteeringBehavior<Vector2> behavior;

	/**
	 * Zero limits hold a fresh instance still, since limit(0) clamps velocity to zero, until
	 * create sets real values.
	 */
	public SteeringArriveAction() {
		position = new Vector2();

		linearVelocity = new Vector2();
		maxLinearSpeed = 0f;
		maxLinearAcceleration = 0f;

		maxAngularSpeed = 0f;
		maxAngularAcceleration = 0f;
	}

	/**
	 * Shared by all instances. Each act fills it with calculateSteering and reads it in integrate
	 * before returning, so no value carries over between calls.
	 */
	private static final SteeringAcceleration<Vector2> scratchAcceleration = new SteeringAcceleration<Vector2>(
			new Vector2());

	private void integrate(float delta) {
		// Position moves with the velocity from before this frame's acceleration; only then is
		// velocity updated and clamped. At speed 100 and delta 0.1 the actor moves 10 units.
		position.mulAdd(linearVelocity, delta);

		linearVelocity.mulAdd(scratchAcceleration.linear, delta).limit(getMaxLinearSpeed());
		if (independentFacing) {
			actor.setRotation(actor.getRotation() + angularVelocity * delta * MathUtils.radiansToDegrees);
			angularVelocity += scratchAcceleration.angular * delta;
		} else {
			// Below a speed of 0.001 the heading is kept, because the angle of a near-zero vector
			// would swing at random.
			if (!linearVelocity.isZero(getZeroLinearSpeedThreshold())) {
			    final float newOrientation = vectorToAngle(linearVelocity);
			    // Stores the heading change per second, e.g. a turn from 0 to π/2 at delta 0.016
			    // gives about 98.
			    angularVelocity = (newOrientation - actor.getRotation() * MathUtils.degreesToRadians) / delta;
				actor.setRotation(newOrientation * MathUtils.radiansToDegrees);
			}
		}
	}

	/**
	 * Instances come from Pools, so create overwrites position, velocity, facing mode and limits;
	 * turnSpeed becomes the starting angular velocity.
	 */
	public static SteeringArriveAction create(float linearSpeed, float acceleration, float turnSpeed,
			boolean independentFacing) {
		SteeringArriveAction steeringAction = Pools.obtain(SteeringArriveAction.class);
		setupArrive(steeringAction);
		steeringAction.position.set(0, 0);
		steeringAction.linearVelocity.set(0, 0);
		steeringAction.independentFacing = independentFacing;
		steeringAction.maxLinearSpeed = linearSpeed;
		steeringAction.maxLinearAcceleration = acceleration;
		steeringAction.angularVelocity = turnSpeed;
		return steeringAction;
	}

	/**
	 * Binds a new Arrive to the current first enemy. With no enemy it returns without touching the
	 * existing location or behavior.
	 */
	public static void setupArrive(SteeringArriveAction action) {
		Actor target = SteeringArriveAction.findTarget();
		if (target == null) {
			target = SteeringArriveAction.findTarget();
		}

		if (target == null)
			return;

		action.location = new ActorLocation(target);
		action.behavior = new Arrive<Vector2>(action, action.location);
	}

	/**
	 * Returns the enemy layer's first child cast to Creature, or null when the layer is empty.
	 */
	public static Creature findTarget() {
		Array<Actor> enemies = GameWorld.getEnemyLayer().getChildren();
		if (enemies != null && enemies.size > 0) {
			if (enemies.size > 0) {
				return (Creature) enemies.get(0);
			}
		}
		return null;
	}

	/**
	 * Returns true, ending the action, after removing the target actor. That happens when no enemy
	 * exists or the target is outside the world box.
	 */
	public boolean act(float delta) {
		Array<Actor> children = GameWorld.getEnemyLayer().getChildren();
		if (children == null || children.size <= 0 || isOutOfBounds()) {
			target.remove();
			return true;
		}
		// Acquires a target when none was found at creation, and again once the followed actor has
		// lost its parent.
		if (location == null || location.isDetached())
			setupArrive(this);
		// Reading the actor's center each frame keeps steering in step with any other code that
		// moves the actor.
		this.position.set(actor.getX(Align.center), actor.getY(Align.center));
		if (behavior != null) {
			// Fills scratchAcceleration, which integrate then applies.
			behavior.calculateSteering(scratchAcceleration);
			integrate(delta);
			actor.setPosition(this.position.x, this.position.y, Align.center);
		}
		return false;
	}

	/**
	 * Bridges the generic Steerable signature to the Vector2 version below.
	 */
	public Vector angleToVector(Vector outVector, float angle) {
		Vector2 vec = (Vector2) outVector;
		angleToVector(vec, angle);
		return vec;
	}

	// Angle 0 faces up (+y), growing counter-clockwise.
	public Vector2 angleToVector(Vector2 outVector, float angle) {
		double radians = angle;
		outVector.x = -(float) Math.sin(radians);
		outVector.y = (float) Math.cos(radians);
		return outVector;
	}

	public Vector2 getLinearVelocity() {
		return linearVelocity;
	}

	public Vector2 getPosition() {
		return position;
	}

	/**
	 * Adapts a scene2d actor as the Arrive target. Only getPosition carries data; orientation and
	 * angle conversions return fixed zeros.
	 */
	public static class ActorLocation implements Location<Vector2> {

		public ActorLocation(Actor actor) {
			this.actor = actor;
		}

		Actor actor;
		final Vector2 position = new Vector2();

		@Override
		public Vector2 angleToVector(Vector2 outVector, float angle) {
			return Vector2.Zero;
		}

		/**
		 * True once the actor has been removed from its parent group.
		 */
		public boolean isDetached() {
			return this.actor.getParent() == null;
		}

		@Override
		public Vector2 getPosition() {
			// Overwrites and returns this location's own vector, so the value holds only until the
			// next call.
			return position.set(actor.getX(Align.center), actor.getY(Align.center));
		}

		@Override
		public float getOrientation() {
			return 0;
		}

		@Override
		public void setOrientation(float orientation) {
		}

		@Override
		public float vectorToAngle(Vector2 vector) {
			return 0;
		}

		@Override
		public Location<Vector2> newLocation() {
			return null;
		}

	}

	/**
	 * Null until setupArrive finds a target.
	 */
	ActorLocation location;

	float maxLinearSpeed, maxLinearAcceleration;

	float maxAngularSpeed, maxAngularAcceleration;

	public float getAngularVelocity() {
		return angularVelocity;
	}

	public float getBoundingRadius() {
		return boundingRadius;
	}

	public float getMaxAngularAcceleration() {
		return maxAngularAcceleration;
	}

	public float getMaxAngularSpeed() {
		return maxAngularSpeed;
	}

	public float getMaxLinearAcceleration() {
		return maxLinearAcceleration;
	}

	public float getMaxLinearSpeed() {
		return maxLinearSpeed;
	}

	/**
	 * Converts scene2d degrees to the radians that steering uses.
	 */
	public float getOrientation() {
		return actor.getRotation() * MathUtils.degreesToRadians;
	}

	public boolean isTagged() {
		return tagged;
	}

	public void setMaxAngularAcceleration(float maxAngularAcceleration) {
		this.maxAngularAcceleration = maxAngularAcceleration;
	}

	public void setMaxAngularSpeed(float maxAngularSpeed) {
		this.maxAngularSpeed = maxAngularSpeed;
	}

	public void setMaxLinearAcceleration(float maxLinearAcceleration) {
		this.maxLinearAcceleration = maxLinearAcceleration;
	}

	public void setMaxLinearSpeed(float maxLinearSpeed) {
		this.maxLinearSpeed = maxLinearSpeed;
	}

	public void setOrientation(float orientation) {
		this.actor.setRotation(orientation * MathUtils.radiansToDegrees);
	}

	public void setTagged(boolean tagged) {
		this.tagged = tagged;
	}

	Vector2 linearVelocity;

	@Override
	public void setTarget(Actor target) {
		super.setTarget(target);
		// A quarter of width plus height, which is the mean half-extent; a 64x32 target gives 24.
		// Centering the origin makes rotation pivot on the same point that positioning uses.
		boundingRadius = (target.getWidth() + target.getHeight()) / 4;
		target.setOrigin(Align.center);
	}

	@Override
	public float vectorToAngle(Vector vector) {
		return vectorToAngle((Vector2) vector);
	}

	public float vectorToAngle(Vector2 vector) {
		// Inverse of angleToVector: (0, 1) gives 0 and (-1, 0) gives π/2.
		return (float) Math.atan2(-vector.x, vector.y);
	}

	@Override
	public float getZeroLinearSpeedThreshold() {
		return 0.001f;
	}

	/**
	 * Tests the target's own position. With no parent it reports false. The box spans
	 * 0..getWorldWidth() by 0..getWorldHeight().
	 */
	public boolean isOutOfBounds() {
		if (target.getParent() == null) {
			return false;
		}
		return target.getY() > StageManager.getWorldHeight() ||
				target.getY() < 0 ||
				target.getX() < 0 ||
				target.getX() > StageManager.getWorldWidth();
	}

	@Override
	public void setZeroLinearSpeedThreshold(float value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Location<Vector2> newLocation() {
		return null;
	}
}

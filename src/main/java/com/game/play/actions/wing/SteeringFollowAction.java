/*
 * Steers its actor toward a fixed actor given at creation, using gdx-ai's Arrive behavior with the
 * action itself as the Steerable. Each act copies the actor's center into position and has Arrive
 * fill a shared acceleration. integrate then updates position, velocity and rotation, and the
 * result goes back to the actor's center. The action ends by removing its own actor once the enemy
 * layer is empty, its target leaves the world box, or the followed actor loses its parent.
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
import app.scene.StageManager;

public class SteeringFollowAction extends Action implements Steerable {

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
	 * Shared by all instances. Each act fills and reads it before returning, so no value carries
	 * between calls.
	 */
	private static final SteeringAcceleration<Vector2> scratchAcceleration = new SteeringAcceleration<Vector2>(
			new Vector2());
	/**
	 * Fixed at create; this action never retargets.
	 */
	FollowLocation location;

	float maxLinearSpeed, maxLinearAcceleration;

	float maxAngularSpeed, maxAngularAcceleration;
	Vector2 linearVelocity;
	SteeringBehavior<Vector2> behavior;

	/**
	 * Zero limits hold a fresh instance still until create sets real values.
	 */
	public SteeringFollowAction() {
		position = new Vector2();

		linearVelocity = new Vector2();
		maxLinearSpeed = 0f;
		maxLinearAcceleration = 0f;

		maxAngularSpeed = 0f;
		maxAngularAcceleration = 0f;
	}

	private void integrate(float delta) {
		// Position moves with the old velocity before acceleration is applied and the speed
		// clamped: speed 100 at delta 0.1 moves 10 units.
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
			    // Heading change per second, e.g. 0 to π/2 at delta 0.016 stores about 98.
			    angularVelocity = (newOrientation - actor.getRotation() * MathUtils.degreesToRadians) / delta;
				actor.setRotation(newOrientation * MathUtils.radiansToDegrees);
			}
		}
	}

	/**
	 * Instances come from Pools; the location and behavior are rebuilt for each call, so nothing
	 * from an earlier use remains.
	 */
	public static SteeringFollowAction create(Actor target, float linearSpeed, float acceleration,
			float turnSpeed, boolean independentFacing) {
		SteeringFollowAction action = Pools.obtain(SteeringFollowAction.class);
		action.location = new FollowLocation(target);
		action.behavior = new Arrive<Vector2>(action, action.location);
		action.position.set(0, 0);
		action.linearVelocity.set(0, 0);
		action.independentFacing = independentFacing;
		action.maxLinearSpeed = linearSpeed;
		action.maxLinearAcceleration = acceleration;
		action.angularVelocity = turnSpeed;
		return action;
	}

	@Override
	public boolean act(float delta) {
		Array<Actor> children = GameWorld.getEnemyLayer().getChildren();
		// A detached followed actor ends the action instead of leading to a new target.
		if (children == null || children.size <= 0 || isOutOfBounds() || location.isDetached()) {
			getActor().remove();
			return true;
		}
		// Syncing from the actor's center each frame keeps steering in step with any other code
		// that moves it.
		this.position.set(actor.getX(Align.center), actor.getY(Align.center));
		if (behavior != null) {
			// Fills scratchAcceleration, which integrate then applies.
			behavior.calculateSteering(scratchAcceleration);
			integrate(delta);
			actor.setPosition(this.position.x, this.position.y, Align.center);
		}
		return false;
	}

	@Override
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

	@Override
	public Vector2 getLinearVelocity() {
		return linearVelocity;
	}

	@Override
	public Vector2 getPosition() {
		return position;
	}

	/**
	 * Wraps the followed actor for Arrive. Only getPosition carries data, and the other members
	 * return zeros or null.
	 */
	public static class FollowLocation implements Location<Vector2> {

		public FollowLocation(Actor actor) {
			this.actor = actor;
		}

		Actor actor;
		final Vector2 position = new Vector2();

		@Override
		public Vector2 angleToVector(Vector2 outVector, float angle) {
			return Vector2.Zero;
		}

		/**
		 * True once the followed actor has been removed from its parent group.
		 */
		public boolean isDetached() {
			return this.actor.getParent() == null;
		}

		@Override
		public Vector2 getPosition() {
			// Overwrites and returns this location's own vector, valid only until the next call.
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
	 * Tests the target's own position against 0..getWorldWidth() by 0..getWorldHeight().
	 */
	public boolean isOutOfBounds() {
		// Here there is no parent check, so a target with no parent is still tested by its own
		// coordinates.
		return target.getY() > StageManager.getWorldHeight() ||
				target.getY() < 0 ||
				target.getX() < 0 ||
				target.getX() > StageManager.getWorldWidth();
	}

	@Override
	public float vectorToAngle(Vector vector) {
		return vectorToAngle((Vector2) vector);
	}

	@Override
	public float getZeroLinearSpeedThreshold() {
		return 0.001f;
	}

	public float vectorToAngle(Vector2 vector) {
		// Inverse of angleToVector: (0, 1) gives 0 and (-1, 0) gives π/2.
		return (float) Math.atan2(-vector.x, vector.y);
	}

	@Override
	public void setZeroLinearSpeedThreshold(float value) {
		throw new UnsupportedOperationException();
	}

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

	@Override
	public void setTarget(Actor target) {
		super.setTarget(target);
		// A quarter of width plus height; a 64x32 target gives 24. The centered origin makes
		// rotation pivot on the center used for positioning.
		boundingRadius = (target.getWidth() + target.getHeight()) / 4;
		target.setOrigin(Align.center);
	}

	@Override
	public Location<Vector2> newLocation() {
		return null;
	}
}

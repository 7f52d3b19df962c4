package app.effect.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Actor that plays one pooled particle effect at its position. The effect goes back to its pool
 * once, when it completes or the actor leaves its parent; the reference is dropped then, so a later
 * free does nothing.
 */
public class ParticleActor extends Actor {

	private static final Matrix4 previousTransform = new Matrix4();
	private static final Matrix4 transform = new Matrix4();

	private PooledEffect effect;
	/** Size scale currently applied to the effect; ParticleEffect.scaleEffect multiplies. */
	private float effectScaleX = 1f, effectScaleY = 1f;

	public ParticleActor(PooledEffect effect) {
		this.effect = effect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null) return;
		effect.setPosition(getX(), getY());
		effect.update(delta);
		if (effect.isComplete()) remove();
	}

	/**
	 * Rotation and a negative x scale (a mirrored effect) are drawn under a batch transform about
	 * the actor's position.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect == null) return;
		if (getRotation() == 0 && getScaleX() >= 0) {
			effect.draw(batch);
			return;
		}
		previousTransform.set(batch.getTransformMatrix());
		transform.set(previousTransform).translate(getX(), getY(), 0).rotate(0, 0, 1, getRotation())
				.scale(Math.signum(getScaleX()), 1, 1).translate(-getX(), -getY(), 0);
		batch.setTransformMatrix(transform);
		effect.draw(batch);
		batch.setTransformMatrix(previousTransform);
	}

	@Override
	public void setScale(float scaleXY) {
		setScale(scaleXY, scaleXY);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		applyScale();
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		applyScale();
	}

	/**
	 * Brings the effect to the actor's absolute scale. A zero scale keeps the last one.
	 */
	private void applyScale() {
		float x = Math.abs(getScaleX()), y = Math.abs(getScaleY());
		if (effect == null || x == 0 || y == 0) return;
		effect.scaleEffect(x / effectScaleX, y / effectScaleY, x / effectScaleX);
		effectScaleX = x;
		effectScaleY = y;
	}

	/**
	 * Every way of leaving the parent (remove(), Group.removeActor, Group.clear()) comes through
	 * here, so this is where the effect is freed.
	 */
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent == null) freeEffect();
	}

	private void freeEffect() {
		if (effect != null) {
			effect.free();
			effect = null;
		}
	}

	public void release() {
		remove();
	}

	public void free() {
		remove();
	}

	/**
	 * Lets the effect run out; the actor frees itself when it completes.
	 */
	public void allowCompletion() {
		if (effect != null) effect.allowCompletion();
	}

	public void finish() {
		allowCompletion();
	}

	public boolean isComplete() {
		return effect == null || effect.isComplete();
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	public void setDuration(float seconds) {
		effect.setDuration((int) (seconds * 1000));
	}

	public void setContinuous(boolean continuous) {
		for (ParticleEmitter emitter : effect.getEmitters()) emitter.setContinuous(continuous);
	}

	/**
	 * Restarts the effect.
	 */
	public void reset() {
		effect.reset();
	}
}

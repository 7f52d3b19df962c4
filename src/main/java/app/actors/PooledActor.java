/*
 * A scene2d actor whose instances are recycled through the ClassPool chosen by an ActorPoolSpec,
 * with an optional polygon hitbox. obtain takes an instance, records its pool and clears leftover
 * actions. free returns the actor to that pool, or resets it when it has no pool. Each act call
 * first moves the hitbox to the actor's scale, rotation and position, so collidesWith tests
 * current shapes, and only when both actors are active.
 */
package app.actors;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

import app.scene.ClassPool;
import app.scene.GeometryUtils;

public class PooledActor extends Actor implements Pool.Poolable {

	protected Polygon bounds;
	protected Pool pool;
	protected boolean active;
	protected boolean alive;
	static private ShapeRenderer polygonRenderer = new ShapeRenderer();


	public static PooledActor obtain(ActorPoolSpec spec) {
		
		final ClassPool pool = ClassPool.get(spec.getActorClass(),spec.getCapacity());

		@SuppressWarnings("unchecked")
		PooledActor obj = (PooledActor) pool.obtain();
		
		obj.setPool(pool);

		obj.clearActions();
		return obj;
	}
	
	private void setPool(Pool pool) {
		this.pool = pool;
	}

	@Override
	public void act(float delta) {
		if (bounds != null) syncBounds();
		super.act(delta);
	}

	public void free() {
		if (pool != null) {
			pool.free(this);
			// Nulling pool means a repeat call takes the reset branch instead of handing the same
			// object to the pool twice.
			this.pool = null;
		} else reset();
	}

	public Polygon getHitbox() {
		return bounds;
	}

	
	public boolean collidesWith(PooledActor actor) {
		if (bounds != null && actor != null && actor.bounds != null && active && actor.active)
			return GeometryUtils.overlaps(bounds, actor.bounds);
		else return false;

	}
	
	public boolean overlaps(PooledActor actor) {

		// Treats the other actor's x,y as the centre of a width by height box, edges included;
		// e.g. another actor at (10,10) sized 4x4 accepts x and y from 8 to 12.
		return getX() >= actor.getX() - (actor.getWidth()/2.0f) && getX() <= actor.getX() + (actor.getWidth()/2.0f) && getY() >= actor.getY() - (actor.getHeight()/2.0f) && getY() <= actor.getY() + (actor.getHeight()/2.0f);
	}

	public void removeAndFree() {
		remove();
		free();
		clearActions();
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}

	public void syncBounds() {

		bounds.setScale(getScaleX(),getScaleY());
		bounds.setRotation(getRotation());
		bounds.setPosition(this.getX() - bounds.getOriginX(), this.getY() - bounds.getOriginY());

	}

	@Override
	public void reset() {
		bounds = null;
		active = false;
		alive = false;
		super.setScale(1.0f);
	}

}

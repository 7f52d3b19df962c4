/*
 * Keeps one pool per particle effect in a static map keyed by effect file name, which each
 * constructor fills. An effect comes either from a named atlas, loaded on the spot, or from
 * effects Assets already holds, and the pool starts with initialCount copies. spawn obtains a
 * pooled effect and wraps it in a ParticleActor added to a group. That actor frees the effect back
 * to this pool when it leaves its parent.
 */
package app.effect.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

import app.scene.AssetLoader;
import app.scene.Assets;
import app.scene.Layer;
import app.scene.StageManager;

/**
 * Pool of one particle effect. Each pool registers itself under its effect file name and starts
 * filled with its initial count.
 */
public class ParticlePool {

	/**
	 * A second pool made for the same file name replaces the first here, so get returns the latest
	 * one.
	 */
	private static final ObjectMap<String, ParticlePool> pools = new ObjectMap<String, ParticlePool>();

	private final ParticleEffectPool pool;

	public ParticlePool(String effectFile, String atlasName, int initialCount, int max) {
		this(effectFile, load(effectFile, atlasName), initialCount, max);
	}

	public ParticlePool(String effectFile, int initialCount, int max) {
		this(effectFile, Assets.getParticleEffect(effectFile), initialCount, max);
	}

	private ParticlePool(String effectFile, ParticleEffect effect, int initialCount, int max) {
		pool = new ParticleEffectPool(effect, initialCount, max);
		pool.fill(initialCount);
		pools.put(effectFile, this);
	}

	private static ParticleEffect load(String effectFile, String atlasName) {
		Assets.queueParticleEffectWithAtlas(effectFile, atlasName);
		// finishLoading blocks until the queue is done, so the effect can be read on the next
		// line.
		Assets.finishLoading();
		return (ParticleEffect) Assets.getIfLoaded(AssetLoader.particleEffectPath(effectFile), ParticleEffect.class);
	}

	public static ParticlePool get(String effectFile) {
		ParticlePool pool = pools.get(effectFile);
		if (pool == null) throw new GdxRuntimeException("No particle pool registered for " + effectFile);
		return pool;
	}

	public int getFree() {
		return pool.getFree();
	}

	/**
	 * The parent need not be on a stage; the wrapper acts and draws wherever its parent does.
	 */
	public ParticleActor spawn(Group parent, float x, float y) {
		// The wrapped effect is owned by the actor from here on; removing the actor is what
		// returns it to the pool.
		ParticleActor actor = new ParticleActor(pool.obtain());
		actor.setPosition(x, y);
		parent.addActor(actor);
		return actor;
	}

	public ParticleActor spawn(float x, float y) {
		return spawn(StageManager.getLayer(Layer.sprite), x, y);
	}
}

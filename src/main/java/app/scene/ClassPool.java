package app.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.reflect.ClassReflection;

/**
 * Generic pool for manageable objects, one pool per class.
 * @param <T>
 *            Actual pooled object.
 */
public class ClassPool<T> extends Pool<T> {
    /**
     * Type map of object pools; shared across all class pools.
     */
    private static final ObjectMap<Class, ClassPool> instances = new ObjectMap<Class, ClassPool>();

    /**
     * Type of object controlled by this pool.
     */
    private final Class<T> type;
    /**
     * True to keep track of created objects.
     */
    private boolean tracking = true;
    /**
     * Minimum number of instances still free (unobtained).
     */
    private int minFree = 0;
    /**
     * Objects created or obtained from this pool while tracking is enabled.
     */
    Array active = new Array();

    /**
     * Create a new pool.
     * @param type
     *            type of object this pool controls.
     * @param initialObjectCount
     *            number of objects to initialize pool with.
     */
    private ClassPool(final Class type, final int initialObjectCount, final boolean tracking) {

        // Create pool bounds using initial count.
        super(initialObjectCount, initialObjectCount);
        // The base Pool was given initialObjectCount as its maximum, so it keeps at most that many
        // free objects. minFree starts at that count and only decreases in obtain, marking the
        // fewest free objects seen.
        this.minFree = initialObjectCount;
        // Store our type info.
        this.type = type;
        this.tracking = tracking;
        // Map the new pool to its type.
        instances.put(type, this);
        // Preallocate all objects needed.
        for (int i = 0; i < initialObjectCount; i++) {
            // tracking is already set, so newObject tracks each object, and free takes it out of
            // active again. Preallocated objects therefore start free and untracked.
            this.free(this.newObject());
        }
    }

    /**
     * If tracking is set, add to active objects tracking.
     * @param o
     */
    private void track(final Object o) {
        if (this.tracking) {
            this.active.add(o);
        }
    }

    /**
     * Get the pool object
     * @param key
     *            class to use as key.
     * @return pool of type.
     */
    public static <T> ClassPool<T> get(final Class key, final int amount) {
        // Never enables tracking. If a pool for the class already exists, it is returned as is and
        // amount is ignored.
        return ClassPool.getOrCreate(key, amount, false);
    }

    /**
     * Lookup and create if not exist.
     * @param key
     *            type/class to use as key
     * @param amount
     *            of objects to create on the fly if creating the pool.
     * @param tracking
     *            true to keep track of created and obtained objects.
     * @return pool if exists.
     */
    @SuppressWarnings("unchecked")
    public static <T> ClassPool<T> getOrCreate(final Class key, final int amount, boolean tracking) {

        // There is one pool per class. A later call cannot change the amount or the tracking flag
        // of an existing pool.
        ClassPool<T> result = ClassPool.instances.get(key);
        if (result == null) {
            result = new ClassPool<T>(key, amount, tracking);
            ClassPool.instances.put(key, result);
        }

        return result;
    }

    /**
     * Free the object.
     * @param object
     *            instance to free and return to pool.
     */
    @Override
    public void free(final T object) {

        // Actors are stripped of actions and listeners before reuse, so a recycled actor does not
        // keep behaviour from its last use.
        if (object instanceof Actor) {

            // Cancel current actions.
            final Actor actor = (Actor) object;
            actor.clearActions();
            actor.clearListeners();
        }

        super.free(object);
        // Cleanup.
        this.active.removeValue(object, true);
    }

    /**
     * Create a new object of the controlled type.
     * @return new instance of object; a class that reflection cannot instantiate throws.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected T newObject() {

        T result = null;
        try {
            result = (T) ClassReflection.newInstance(this.type);

            this.track(result);

        } catch (final Exception e) {
            throw new GdxRuntimeException(e);
        }

        return result;
    }

    /**
     * Obtain an object, delegates to Pool#obtain().
     * @return instance from object pool.
     */
    @Override
    public T obtain() {

        // The free count is read before super.obtain. When it is zero, the base pool builds a new
        // object through newObject.
        final int free = this.getFree();
        if (free == 0) {
            System.err.println("obtain  _______  " + this.type.getName());
        }
        // Low-water mark of free objects. For example, with 5 preallocated and three obtains
        // without a free, the counts seen are 5, 4 and 3, so minFree becomes 3.
        this.minFree = Math.min(free, this.minFree);

        final T result = super.obtain();

        // With no free object, super.obtain went through newObject, which tracked it already.
        if (free > 0) this.track(result);

        return result;

    }

}

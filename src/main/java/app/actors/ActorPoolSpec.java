/*
 * Supplies the actor class and capacity that PooledActor.obtain hands to ClassPool.get.
 */
package app.actors;

public interface ActorPoolSpec<T extends PooledActor> {

	public Class<T> getActorClass();

	public int getCapacity();
	
}

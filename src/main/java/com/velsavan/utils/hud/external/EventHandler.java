/*
 * Callback that receives an actor, an event name, an int value and an extra parameter.
 */
package com.velsavan.utils.hud.external;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface EventHandler {
	void handleEvent(Actor actor, String event, int value, Object param);
}

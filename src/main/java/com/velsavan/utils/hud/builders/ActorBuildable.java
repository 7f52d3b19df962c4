/*
 * Marker interface with no members, used as the return type of the plain setters.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.scenes.scene2d.Actor;

interface ActorBuildable<T extends Actor> {
}

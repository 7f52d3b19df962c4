/*
 * Builds a MapGroup sized from the builder or the adapter's world dimensions, attaches each child
 * to it and stores this builder's JSON on the group. Children get their names from this builder,
 * and in debug mode a hover listener that highlights them and reports their name and index.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velsavan.utils.hud.MapGroup;

public class MGB extends AbstractActorBuilder<MapGroup> {

	public static MGB New() {
		return new MGB();
	}

	public MGB() {}

	@Override
	public MapGroup build() {
		// A size of -1 means the world size; it is restored after building.
		boolean fullWidth, fullHeight;
		fullWidth = false;
		fullHeight = false;
		if (this.w == -1) {
			fullWidth = true;
			this.w = adapter.worldWidth();
		}
		if (this.h == -1) {
			fullHeight = true;
			this.h = adapter.worldHeight();
		}
		MapGroup mg = new MapGroup(this.w, this.h);
		applyCommonProps(mg);
		// The sentinel is put back before serialize runs, so the stored JSON keeps -1 rather than
		// the resolved world size.
		if (fullWidth) this.w = -1;
		if (fullHeight) this.h = -1;
		if (this.childs != null) {
			for (final AbstractActorBuilder<?> child : this.childs) {
				child.withName(this.name + "/" + this.index);
				// withParent makes the child's applyCommonProps attach it to mg through the
				// MapGroup branch, using the child's own align and index.
				final Actor childActor = child.withParent(mg).build();
				if (adapter.debug()) {
					childActor.addListener(new ClickListener() {

						@Override
						public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
							if (child.index != null
									&& !child.index.equals("")) {
								childActor.setDebug(true);
								adapter.debugMsg(child.name + "/"
										+ child.index);
							}
						}

						@Override
						public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
							childActor.setDebug(false);
							adapter.debugMsg("");
						}
					});
				}
			}
		}
		mg.setJsonSerialized(serialize());
		return mg;
	}
}

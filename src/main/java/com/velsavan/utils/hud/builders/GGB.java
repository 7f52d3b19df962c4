/*
 * Builds a GridGroup from the configured size, column count and padding, applies the shared actor
 * settings, then builds each child and places it in the grid under the child's index. Children are
 * built without a parent, so this grid placement is their only attachment. In debug mode each
 * child also gets a hover listener that turns on its debug drawing and reports its name and index.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velsavan.utils.hud.GridGroup;

public class GGB extends AbstractActorBuilder<GridGroup> {
	public int col;
	public float pad;
	public boolean scrollX;
	public boolean scrollY;

	public static GGB New() {
		return new GGB();
	}

	public GGB() {
		this.col = 1;
		this.pad = 10;
	}

	public GGB col(int col) {
		this.col = col;
		return this;
	}

	public GGB pad(float padding) {
		this.pad = padding;
		return this;
	}

	public GGB scroll(boolean x, boolean y) {
		this.scrollX = x;
		this.scrollY = y;
		return this;
	}

	@Override
	public GridGroup build() {
		GridGroup gg = new GridGroup(this.w, this.h, this.col, this.pad);
		applyCommonProps(gg);
		gg.setScrollingDisabled(this.scrollX, this.scrollY);
		for (final AbstractActorBuilder<?> child : this.childs) {
			// Overwrites the child's own name with this builder's name and index, so name "hud"
			// with index "" gives "hud/", and hovering a child indexed "ok" reports "hud//ok".
			child.withName(this.name + "/" + this.index);
			final Actor childActor = child.build();
			gg.addGrid(childActor, child.index);
			if (adapter.debug()) {
				childActor.addListener(new ClickListener() {

					@Override
					public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
						if (child.index != null && !child.index.equals("")) {
							childActor.setDebug(true);
							adapter
									.debugMsg(child.name + "/"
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
		return gg;
	}
}

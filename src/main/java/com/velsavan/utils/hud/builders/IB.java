/*
 * Builds an Image from a drawable the adapter looks up by key, drawn at its own size through
 * Scaling.none, then applies the shared actor settings.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class IB extends AbstractActorBuilder<Image> {

	public static IB New() {
		return new IB();
	}

	public String drawable;

	public IB() {}

	public IB drawable(String key) {
		this.drawable = key;
		return this;
	}

	@Override
	public Image build() {
		Image image = new Image(adapter.getDrawable(this.drawable));
		image.setScaling(Scaling.none);
		applyCommonProps(image);
		return image;
	}

}

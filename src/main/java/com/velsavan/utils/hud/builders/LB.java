/*
 * Builds a Label whose style takes its font from the adapter by key and an optional colour string,
 * then applies the font scale and the shared actor settings.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LB extends AbstractActorBuilder<Label> {

	/**
	 * Hides the base colour field: fontColor sets only the text style colour, while the actor
	 * colour in applyCommonProps still reads the inherited field.
	 */
	public String color;
	public String fontKey;
	public float fontScale;
	public String text;

	public static LB New() {
		return new LB();
	}

	private LB() {
		this.text = "";
		this.fontKey = "";
		this.fontScale = 1;
	}

	public LB font(String key) {
		this.fontKey = key;
		return this;
	}

	public LB fontColor(String color) {
		this.color = color;
		return this;
	}

	public LB fontScale(float fontScale) {
		this.fontScale = fontScale;
		return this;
	}

	public LB text(String text) {
		this.text = text;
		return this;
	}

	@Override
	public Label build() {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = adapter.getBitmapFont(this.fontKey);
		style.fontColor = this.color == null ? null : Color.valueOf(this.color);
		Label label = new Label(this.text, style);
		label.setFontScale(this.fontScale);
		applyCommonProps(label);
		return label;
	}

}

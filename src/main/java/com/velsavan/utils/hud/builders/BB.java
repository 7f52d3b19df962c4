/*
 * Assembles a Button from public fields the caller sets. Each non-empty key becomes an Image or a
 * font through the inherited adapter. Shared properties are applied next, and then every child
 * builder is built with the new button as its parent. Empty keys are skipped, so a builder with
 * nothing but w and h set yields a bare sized button.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velsavan.utils.hud.AL;
import com.velsavan.utils.hud.Button;

/**
 * Builds a Button: bg first (it sizes the button), then the pressed bg, icon and label.
 */
public class BB extends AbstractActorBuilder<Button> {
	/**
	 * When this is empty, the button takes its size from w and h instead.
	 */
	public String bg;
	public String bgd;
	public String icon;
	public float iconX, iconY;
	public int iconAlign;
	public String text;
	public String fontKey;
	public String fontColor;
	public float fontScale;
	public float textX, textY;
	public int textAlign;

	public static BB New() {
		return new BB();
	}

	public BB() {
		this.bg = "";
		this.bgd = "";
		this.icon = "";
		this.text = "";
		this.fontKey = "";
		// Starts at 1 so that a label built without an explicit scale keeps the font's own size.
		this.fontScale = 1;
		this.iconAlign = AL.c;
		this.textAlign = AL.c;
	}

	@Override
	public Button build() {
		Button b = new Button();
		// With a bg key, w and h are never applied here.
		if (!isEmpty(this.bg)) b.setBg(new Image(adapter.getDrawable(this.bg)));
		else b.setSize(this.w, this.h);
		if (!isEmpty(this.bgd)) b.setBgd(new Image(adapter.getDrawable(this.bgd)));
		if (!isEmpty(this.icon)) b.setIcon(new Image(adapter.getDrawable(this.icon)), this.iconX, this.iconY, this.iconAlign);
		// Whether a label is made depends on fontKey, not text: a font with empty text still makes
		// a label, while text with no font is dropped.
		if (!isEmpty(this.fontKey)) {
			// Color.valueOf parses fontColor as a hex colour string; a null fontColor puts a null
			// colour into the style.
			Label label = new Label(this.text, new Label.LabelStyle(adapter.getBitmapFont(this.fontKey),
					this.fontColor == null ? null : Color.valueOf(this.fontColor)));
			label.setFontScale(this.fontScale);
			b.setLabel(label, this.textX, this.textY, this.textAlign);
		}
		applyCommonProps(b);
		if (this.childs != null) {
			for (AbstractActorBuilder<?> child : this.childs) {
				// Every child gets the same name, this builder's name and index joined by a slash,
				// e.g. "menu" and 2 give "menu/2".
				child.withName(this.name + "/" + this.index);
				child.withParent(b).build();
			}
		}
		return b;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}

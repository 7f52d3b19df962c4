/*
 * A MapGroup button built from a background image, an optional pressed image, an icon and a label.
 * Its click listener swaps the background to the pressed image's drawable on touch down, keeps the
 * released drawable in upDrawable, and restores it on touch up, with touch disabled in between.
 * setBg sets the button's size, and setIcon does nothing until a background exists, so call setBg
 * first.
 */
package com.velsavan.utils.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends MapGroup {
    protected Image bg;
    protected Image bgd;
    protected Image icon;
    protected Drawable upDrawable;
    protected Label text;

    public Button() {
        super(0, 0);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (bgd != null) {
                    upDrawable = bg.getDrawable();
                    bg.setDrawable(bgd.getDrawable());
                    setTouchable(Touchable.disabled);
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // upDrawable is non-null only between a press that swapped the background and its
                // release.
                if (upDrawable != null) {
                    bg.setDrawable(upDrawable);
                    upDrawable = null;
                    setTouchable(Touchable.enabled);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Stores the pressed image without adding it as a child; only its drawable is used, by the
     * listener.
     */
    public void setBgd(Image img) {
        if (img == null) {
            return;
        }
        bgd = img;
    }

    public void setBg(Image img) {
        if (img == null) {
            return;
        }
        removeActor(bg);
        bg = img;
        addActor(bg);
        // The button takes the background's size, which align then uses to place the icon and
        // label.
        setSize(bg.getWidth(), bg.getHeight());
    }

    public void setIcon(Image ic, float x, float y, int alignment) {
        if (bg == null) {
            return;
        }
        removeActor(icon);
        icon = ic;
        addActor(icon);
        align(x, y, alignment, icon);
    }

    public void setLabel(Label text, float x, float y, int alignment) {
        // Removes the previous label, if any, before adding the new one.
        removeActor(this.text);
        this.text = text;
        addActor(this.text);
        align(x, y, alignment, this.text);
    }

    public void setText(String text) {
        // Requires a prior setLabel; text is null until then.
        this.text.setText(text);
    }

}

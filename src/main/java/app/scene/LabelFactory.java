package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Create new Label instance with parts.
 */
public class LabelFactory {

    /**
     * One default BitmapFont serves every label, so no call leaves a font's texture behind.
     */
    private static BitmapFont font = new BitmapFont();

    public static Label createLabel(final CharSequence text, final Color color) {
        return new Label(text, new Label.LabelStyle(font, color));
    }
}

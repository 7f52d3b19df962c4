package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Create new Label instance with parts.
 */
public class LabelFactory {

    /**
     * Each call builds a new default BitmapFont, so labels never share a font instance.
     */
    public static Label createLabel(final CharSequence text, final Color color) {
        final Label result = new Label(text, new Label.LabelStyle(new BitmapFont(), color));
        return result;
    }
}

package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Builds centred white labels from fonts loaded through AssetLoader.
 */
public class FontLabelFactory {

    /**
     * Create a label using a loaded bitmap font.
     *
     * @param name
     * @param value
     * @return
     */
    public static Label createFontLabel(final String name, final String value) {

        final Label result = new Label(value, new Label.LabelStyle(AssetLoader.loadFont(name), Color.WHITE));
        // Zero width with centred alignment lays the text out centred around the label's x
        // position instead of starting there.
        result.setWidth(0);
        result.setAlignment(Align.center);
        result.setText(value);

        return result;
    }

    /**
     * Preload font.
     */
    public static void preloadFont() {
        AssetLoader.loadFont("font_white.fnt");
    }
}

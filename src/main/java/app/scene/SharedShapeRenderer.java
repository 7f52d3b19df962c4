package app.scene;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Global instance of a ShapeRenderer that can be shared among many drawables.
 */
public class SharedShapeRenderer {

    /**
     * Singleton renderer instance.
     */
    private static ShapeRenderer shapeRenderer = new ShapeRenderer(1000);

    /**
     * Every caller gets the same renderer, created once with room for 1000 vertices.
     */
    public static ShapeRenderer getRenderer() {
        return shapeRenderer;
    }
}

/*
 * Straight-line distance between two points; (0,0) to (3,4) gives 5.
 */
package com.game.util;

import com.badlogic.gdx.math.Vector2;

public class GeometryUtil {
    public static float distance(float x1, float y1, float x2, float y2) {
        return Vector2.dst(x1, y1, x2, y2);
    }
}

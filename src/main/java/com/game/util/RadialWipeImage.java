/*
 * Draws a texture region as a scene2d actor with a clockwise radial wipe: only the area that the
 * hand of an imaginary clock, starting at twelve, has not yet swept stays visible. updateShape
 * turns a percentage into an outline by casting a ray from the center, finding which image edge it
 * crosses, and listing the corners between twelve o'clock and that crossing into vertices. draw
 * then pauses the stage's batch, triangulates the outline into a PolygonSprite drawn with a
 * separate PolygonSpriteBatch, and resumes the stage's batch. updateShape must be called again
 * whenever the percentage changes, and the plain Image drawing is never used.
 */
package com.game.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;

public class RadialWipeImage extends Image {

    // Center and outline points of the image
    Vector2 center = new Vector2(getWidth() / 2, getHeight() / 2);
    Vector2 topMiddle = new Vector2(getWidth() / 2, getHeight());
    Vector2 bottomLeft = new Vector2(0, 0);
    Vector2 topLeft = new Vector2(0, getHeight());
    Vector2 bottomRight;
    Vector2 topRight;
    /**
     * Set by findEdgeIntersection as a side effect and read right after it by updateShape to pick
     * the outline.
     */
    Edge edge;
    /**
     * Outline as x, y pairs in the image's local units, always starting at the center and then
     * twelve o'clock; null means nothing is drawn.
     */
    float[] vertices;
    TextureRegion region;
    PolygonSpriteBatch polygonBatch;

    public RadialWipeImage(TextureRegion region, PolygonSpriteBatch polygonBatch) {
        super(region);
        new Vector2(getWidth() / 2, getHeight() / 2);
        this.bottomRight = new Vector2(getWidth(), 0);
        this.topRight = new Vector2(getWidth(), getHeight());
        // Rotation pivots on the center, and drawPolygon copies this origin to the sprite.
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.region = region;
        this.polygonBatch = polygonBatch;
        // Builds the outline for zero percent, so vertices is set before the first draw.
        this.updateShape(0);
    }

    /**
     * Edges are tested top, bottom, left, right, so a ray through a corner is reported as the
     * first edge in that order that it touches.
     */
    private Vector2 findEdgeIntersection(Vector2 outside) {
        Vector2 intersection = new Vector2();

        if (Intersector.intersectSegments(topLeft, topRight, center, outside, intersection)) {
            edge = Edge.TOP;
            return intersection;
        }

        if (Intersector.intersectSegments(bottomLeft, bottomRight, center, outside, intersection)) {
            edge = Edge.BOTTOM;
            return intersection;
        }

        if (Intersector.intersectSegments(topLeft, bottomLeft, center, outside, intersection)) {
            edge = Edge.LEFT;
            return intersection;
        }

        if (Intersector.intersectSegments(topRight, bottomRight, center, outside, intersection)) {
            edge = Edge.RIGHT;
            return intersection;
        }

        edge = Edge.NONE;

        return null;

    }

    /**
     * Builds a new triangulation, region and sprite on each call from the current vertices, which
     * must not be null.
     */
    public void drawPolygon(Batch batch, float parentAlpha) {
        PolygonSprite poly;
        EarClippingTriangulator triangulator = new EarClippingTriangulator();
        ShortArray triangleIndices = triangulator.computeTriangles(vertices);
        short[] triangles = triangleIndices.toArray();
        PolygonRegion polyReg = new PolygonRegion(region, vertices, triangles);
        poly = new PolygonSprite(polyReg);
        poly.setOrigin(getOriginX(), getOriginY());
        poly.setPosition(getX(), getY());
        poly.setRotation(getRotation());
        poly.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        poly.setSize(getWidth(), getHeight());
        polygonBatch.begin();
        // Copying the stage batch's projection and transform makes the sprite land where the Image
        // itself would be drawn. Its alpha is multiplied by parentAlpha, as for other actors.
        polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
        polygonBatch.setTransformMatrix(batch.getTransformMatrix());
        poly.draw(polygonBatch);
        polygonBatch.end();
    }

    /**
     * percentage runs from 0 to 100, and the hand turns clockwise from twelve. For a 100 by 100
     * image, 25 points right and crosses the right edge at (100, 50), leaving all but the
     * top-right quarter. 50 crosses the bottom at (50, 0), leaving the left half.
     */
    public void updateShape(float percentage) {
        // represents position on imaginary clock
        float angle = toRadians(90) - toRadians(360 * percentage / 100f);
        // radius = max(w, h) exceeds half the diagonal: for 100 x 60, 100 > 58.3. So for a non-empty
        // image the test point lies outside and the ray crosses an edge.
        float radius = (getWidth() > getHeight() ? getWidth() : getHeight());

        // create a point way outside the circle


        // x = radius cos(angle)
        float testX = center.x + (float) (radius * Math.cos(angle));

        // y = radius sin(angle)
        float testY = center.y + (float) (radius * Math.sin(angle));


        // casting an imaginary line from the center of the circle to way outside
        // we first need to see which edge we are intersecting
        Vector2 intersection = findEdgeIntersection(new Vector2(testX, testY));

        // At 90 percent the angle is -234, the same as 126 degrees. For a 100 by 100 image the ray
        // meets the top at about x 13.7, left of the middle, so only the triangle (50, 50), (50,
        // 100), (13.7, 100) remains.
        if (edge == Edge.TOP) {
            if (intersection.x >= getWidth() / 2) {
                // the line hits the top edge right of the middle: the shape runs around all corners
                vertices = new float[]{
                        center.x, center.y,
                        topMiddle.x, topMiddle.y,
                        topLeft.x, topLeft.y,
                        bottomLeft.x, bottomLeft.y,
                        bottomRight.x, bottomRight.y,
                        topRight.x, topRight.y,
                        intersection.x, intersection.y
                };
            } else {
                // the line hits the top edge left of the middle: only a triangle remains
                vertices = new float[]{
                        center.x, center.y,
                        topMiddle.x, topMiddle.y,
                        intersection.x, intersection.y
                };
            }

        } else if (edge == Edge.BOTTOM) {
            vertices = new float[]{
                    center.x, center.y,
                    topMiddle.x, topMiddle.y,
                    topLeft.x, topLeft.y,
                    bottomLeft.x, bottomLeft.y,
                    intersection.x, intersection.y
            };

        } else if (edge == Edge.LEFT) {
            vertices = new float[]{
                    center.x, center.y,
                    topMiddle.x, topMiddle.y,
                    topLeft.x, topLeft.y,
                    intersection.x, intersection.y
            };
        } else if (edge == Edge.RIGHT) {
                vertices = new float[]{
                        center.x, center.y,
                        topMiddle.x, topMiddle.y,
                        topLeft.x, topLeft.y,
                        bottomLeft.x, bottomLeft.y,
                        bottomRight.x, bottomRight.y,
                        intersection.x, intersection.y
                };
        } else {
            // No edge is crossed, as for an image of zero size, and draw then draws nothing.
            vertices = null;
        }

    }

    float toRadians(float degrees) {
        // degreesToRadians is PI/180, so 90 degrees gives 1.5708.
        return degrees * MathUtils.degreesToRadians;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (vertices != null) {
            // Ending the stage batch flushes what it has queued, so earlier actors stay beneath
            // the wipe. begin afterwards lets later actors keep drawing.
            batch.end();
            drawPolygon(batch, parentAlpha);
            batch.begin();
        }
    }


    public enum Edge {
        NONE, TOP, BOTTOM, LEFT, RIGHT
    }

}

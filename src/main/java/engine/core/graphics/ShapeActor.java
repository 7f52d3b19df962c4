/*
 * Draws a circle with a shared ShapeRenderer instead of the batch, placed at the actor's position
 * plus a fixed centre offset.
 */
package engine.core.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.scene.SharedShapeRenderer;

/**
 * A circle of the actor's colour whose radius follows the actor's x scale.
 */
public class ShapeActor extends Actor {

	private boolean filled;
	private float centerX, centerY, radius;

	/**
	 * Must run before the first draw, or the radius is 0 and nothing is visible.
	 */
	public void init(boolean filled, float centerX, float centerY, float radius) {
		this.filled = filled;
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch is ended before the renderer begins and is begun again afterwards, so the
		// actors drawn after this one still get an open batch.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		ShapeRenderer renderer = SharedShapeRenderer.getRenderer();
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(filled ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
		Color color = getColor();
		// Multiplying by parentAlpha lets a fading parent fade the circle too.
		renderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Only scaleX changes the radius, so radius 10 at scaleX 2 draws 20. The actor's own
		// scaleY and rotation are not used here.
		renderer.circle(getX() + centerX, getY() + centerY, radius * getScaleX());
		renderer.end();
		batch.begin();
	}
}

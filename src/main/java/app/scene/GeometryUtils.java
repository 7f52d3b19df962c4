package app.scene;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * hitCount and hitPoint hold the results of the last segmentHitsPolygon call and are shared by all
 * callers.
 */
public class GeometryUtils {

	public static int hitCount;
	public static Vector2 hitPoint = new Vector2();


	public static boolean overlaps(Polygon a, Polygon b) {

		return Intersector.overlapConvexPolygons(a, b);

	}


	/**
	 * Rotates about the rectangle's center. For example, a 10x4 rectangle gets origin (5, 2).
	 */
	public static Polygon createPolygon(Rectangle rect, float rotation) {

		Polygon poly = new Polygon(new float[] { 0, 0, rect.width, 0, rect.width, rect.height, 0, rect.height });
		poly.setOrigin(rect.width/2.0f, rect.height/2.0f);
		poly.setRotation(rotation);
		poly.setPosition(rect.x, rect.y);

		return poly;

	}

	/** Intersects the segment with every polygon edge. hitCount counts the hits inside the bounding box and
	 * hitPoint keeps the one with the smallest y. Returns true if any edge was hit. */
	public static boolean segmentHitsPolygon(Vector2 start, Vector2 end, Polygon poly) {

		hitCount = 0;

		Rectangle bbox = poly.getBoundingRectangle();

		float[] vertices = poly.getTransformedVertices();

		float s0x = start.x;
		float s0y = start.y;
		float s1x = end.x;
		float s1y = end.y;
		float tp0x = 0; float tp0y = 0;
		boolean intersects = false;

		// Vertices are stored as x,y pairs, so count is twice the vertex count. The polygon needs
		// at least one vertex.
		int count = vertices.length;

		// start with the edge from the last vertex to the first
		tp0x = vertices[count-2];
		tp0y = vertices[count-1];

		for (int i = 0; i < count; i += 2) {

			float tp1x = vertices[i];
			float tp1y = vertices[i + 1];
			float x, y;

			float denom = (tp1y - tp0y) * (s1x - s0x) - (tp1x - tp0x) * (s1y - s0y);
			// A zero denominator means the segment and the edge are parallel, so that edge is
			// skipped.
			if (denom != 0) {
				// ua is the position along the segment and ub the position along the edge, each 0
				// at its start and 1 at its end, so a crossing of the edge's line beyond the edge
				// is no hit.
				float ua = ((tp1x - tp0x) * (s0y - tp0y) - (tp1y - tp0y) * (s0x - tp0x)) / denom;
				float ub = ((s1x - s0x) * (s0y - tp0y) - (s1y - s0y) * (s0x - tp0x)) / denom;
				if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1) {

					x = s0x + (ua * (s1x - s0x));
					y = s0y + (ua * (s1y - s0y));

					if (bbox.contains(x, y)) {
						intersects = true;
						if (hitCount==0 || (hitCount > 0 && hitPoint.y>y)) {
							hitPoint.x = x;
							hitPoint.y = y;
						}
						hitCount += 1;
					}
				}
			}
			// the current vertex becomes the previous one for the next edge
			tp0x = tp1x;
			tp0y = tp1y;
		}

		return intersects;

	}

		
}

/*
 * Fixes the screen and back buffer size at the values given, while delta time, frame id and frame
 * rate come from the wrapped graphics.
 */
package testsupport;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

/** Test stand-in: the headless graphics with a screen size, so that the stage takes touches. */
public class SizedGraphics extends MockGraphics {
    /**
     * The wrapped graphics; only the timing getters consult it, and all else is inherited from
     * MockGraphics.
     */
    final Graphics d;
    final int w, h;

    public SizedGraphics(Graphics d, int w, int h) {
        this.d = d;
        this.w = w;
        this.h = h;
    }

    @Override public int getWidth() { return w; }
    @Override public int getHeight() { return h; }
    @Override public int getBackBufferWidth() { return w; }
    @Override public int getBackBufferHeight() { return h; }
    @Override public float getDeltaTime() { return d.getDeltaTime(); }
    @Override public float getRawDeltaTime() { return d.getRawDeltaTime(); }
    @Override public long getFrameId() { return d.getFrameId(); }
    @Override public int getFramesPerSecond() { return d.getFramesPerSecond(); }
}

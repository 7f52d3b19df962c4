/*
 * Drives one active Screen for a libGDX application and can blend into a new one through a
 * Transition. A switch hides the old screen and shows the new one; with a transition, the old
 * screen's current frame is first rendered into fromBuffer. While the transition runs, render
 * draws the new screen into toBuffer each frame and passes both textures to Transition.apply with
 * the elapsed fraction. Once the duration is reached, render goes back to drawing the screen
 * directly. The batch and both frame buffers are created on first use and freed in dispose.
 */
package app.scene;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import app.effects.Transition;

public abstract class ScreenGame implements ApplicationListener {

    private SpriteBatch batch;
    private Screen screen;
    private Transition transition;
    private FrameBuffer fromBuffer, toBuffer;
    private float transitionTime;
    private boolean transitionDone;
    private static boolean transitionsEnabled = true;


    @Override
    public void pause() {
        if (screen != null) screen.pause();
    }


    public void setScreen (Screen screen) {
        setScreenWithTransition(screen, null);
    }


    public void setScreenWithTransition (Screen screen, Transition transition) {
        System.gc();
        screen.setGame(this);
        if (transitionsEnabled && transition != null) {
            int w = Gdx.graphics.getWidth();
            int h = Gdx.graphics.getHeight();
            transitionDone = false;
            if (batch == null) {
                // Created once, at the window size of the first transition; later resizes keep
                // these buffer sizes.
                batch = new SpriteBatch(2);
                fromBuffer = new FrameBuffer(Pixmap.Format.RGB565, w, h, false);
                toBuffer = new FrameBuffer(Pixmap.Format.RGB565, w, h, false);
            }
            if (this.screen != null) {
                fromBuffer.begin();
                // Delta 0 captures the outgoing screen's current frame without advancing it.
                this.screen.render(0.0f);
                fromBuffer.end();
                this.screen.hide();
            }
            this.screen = screen;
            screen.show();
            this.transition = transition;
            transitionTime = 0.0f;
        }
        else {
            if (this.screen != null) this.screen.hide();
            this.screen = screen;
            screen.show();
            transitionDone = true;
        }
    }


    // screen life cycle methods
    @Override
    public void dispose () {
        if (screen != null) screen.hide();
        if (batch != null) {
            fromBuffer.dispose();
            screen = null;
            toBuffer.dispose();
            batch.dispose();
            batch = null;
        }
    }


    @Override
    public void render () {
        if (transitionDone || !transitionsEnabled || transition == null) {
            screen.render(0.0f);
        }
        else {
            // Delta is capped at StageManager.getFrameTime(); e.g. duration 0.5 with frames of 0.1
            // gives ratios 0.2, 0.4, 0.6 and 0.8, then the transition ends.
            float delta = Math.min(StageManager.getDelta(), StageManager.getFrameTime());
            float duration = transition.duration;
            // Clamping to duration makes the check below end the transition exactly at the full
            // time.
            transitionTime = Math.min(transitionTime + delta, duration);
            if (transitionTime >= duration) {
                transition = null;
                transitionDone = true;
            }
            else {
                toBuffer.begin();
                screen.render(delta);
                toBuffer.end();
                float ratio = transitionTime / duration;
                transition.apply(batch, fromBuffer.getColorBufferTexture(), toBuffer.getColorBufferTexture(), ratio);
            }
        }
    }


    @Override
    public void resize (int w, int h) {
    	
    	Gdx.app.log("resize ", "width " + w + " " + h);
    	
    	// The stage viewport takes the new size before the screen is told of it.
    	StageManager.getStage().getViewport().update(w, h);
        if (screen != null) screen.resize(w, h);
    }


    @Override
    public void resume () {
        if (screen != null) screen.resume();
    }

}

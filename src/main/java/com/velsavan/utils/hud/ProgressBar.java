/*
 * A bar drawn as a background image with a progress image on top, whose drawable is a copy of the
 * progress region cropped to a width in pixels. setPercent takes a value on a 0 to 100 scale,
 * stores it and converts it to a fraction. The fraction sets both the shown region width and the
 * image width, either at once or through a TemporalAction that lasts sliceSpeed seconds with
 * fastSlow easing.
 */
package com.velsavan.utils.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ProgressBar extends Group {
    private final TextureRegion fullRegion;
    private final Image progress;
    private final TextureRegion shownRegion;
    private float percent = 0;
    private float sliceSpeed = .2f;

    private void animateProgress(float percent, boolean animate) {
        if (percent > 1)
            return;
        // Example: a 200-pixel progress region at 45 percent gives 0.45 and a target width of 90.
        int targetWidth = (int) (fullRegion.getRegionWidth() * percent);
        int currentWidth = shownRegion.getRegionWidth();
        if (animate) {
            // The start width and the difference are captured when the action is created, and
            // update interpolates between them.
            int diff = targetWidth - currentWidth;
            addAction(new TemporalAction(sliceSpeed) {
                @Override
                protected void begin() {
                    setInterpolation(Interpolation.fastSlow);
                    super.begin();
                }

                @Override
                protected void update(float percent) {
                    shownRegion.setRegionWidth(currentWidth + (int) (diff * percent));
                    progress.setWidth(currentWidth + (diff * percent));
                }
            });
        } else {
            shownRegion.setRegionWidth(targetWidth);
            progress.setWidth(targetWidth);
        }
    }

    /**
     * Get current progress.
     *
     * @return percent.
     */
    public float getPercent() {
        return percent;
    }

    /**
     * Only the drawn width is cleared; the stored percent keeps its value.
     */
    public void reset() {
        shownRegion.setRegionWidth(0);
        progress.setWidth(0);
    }

    public void setPercent(float percent, boolean animate) {
        if (percent < 0) {
            return;
        }
        this.percent = percent;
        animateProgress(percent * 0.01f, animate);
    }

    public void setSliceSpeed(float sliceSpeed) {
        this.sliceSpeed = sliceSpeed;
    }

    public ProgressBar(TextureRegion background, TextureRegion progress, float x, float y) {
        setSize(background.getRegionWidth(), background.getRegionHeight());
        Image back = new Image(background);
        this.progress = new Image(progress);
        fullRegion = progress;
        // A separate region, so cropping its width leaves fullRegion's full width as the
        // reference.
        shownRegion = new TextureRegion(progress);
        shownRegion.setRegionWidth(0);
        this.progress.setDrawable(new TextureRegionDrawable(shownRegion));
        this.progress.setWidth(0);
        this.progress.setPosition(x, y);
        addActor(back);
        addActor(this.progress);
    }
}

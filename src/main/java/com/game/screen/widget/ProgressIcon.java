/*
 * Shows a timed buff as a 71-by-71 icon whose radial wipe fills as the buff runs out. The
 * constructor picks the cooldown icon and the animation region from the power-up whose id matches
 * the buff type. It also stores the buff's duration at that moment as the full length. Each frame
 * act reads the buff's current duration and converts it to a remaining percentage.
 */
package com.game.screen.widget;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.buff.timed.TimedBuffAction;
import com.game.data.PowerUpType;
import com.game.screen.GameScreen;
import com.game.util.RadialWipeImage;
import com.velsavan.utils.hud.ProgressBar;

import app.scene.Assets;

public class ProgressIcon extends Group {
    ProgressBar progressBar;
    RadialWipeImage effect;
    TimedBuffAction.BuffData buff;
    float fullDuration;
    String iconName;

    public ProgressIcon(TimedBuffAction.BuffData buff, float x, float y) {
        this.buff = buff;
        setSize(71.0F, 71.0F);
        setOrigin(Align.center);
        this.fullDuration = buff.duration;
        String icon = "";
        // If several items match, the last one wins; with no match the icon key keeps its initial
        // value.
        for (int i = 0; i < PowerUpType.ITEMS.length; ++i) {
            if (PowerUpType.ITEMS[i].getId() == buff.type) {
                icon = PowerUpType.ITEMS[i].getCdKey();
                this.iconName = PowerUpType.ITEMS[i].getAnimation();
            }
        }
        Image circle = new Image(Assets.getAtlasRegion("play", icon));
        addActor(circle);
    }

    public void addPlayEffect(float x, float y) {
        this.effect = new RadialWipeImage(Assets.getAtlasRegion("play", this.iconName), new PolygonSpriteBatch());
        effect.updateShape(100f);
        this.effect.toFront();
        addActor(this.effect);
        effect.setPosition(effect.getX() - 5, effect.getY() - 5);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        float duration = buff.duration;
        if (duration <= 0.0F) {
            GameScreen.instance.refreshInventory();
        } else {
            // For example, 3 of 10 seconds left gives 30, so the wipe shape is updated to 70.
            float percent = duration / this.fullDuration * 100.0F;
            if (this.effect != null) {
                this.effect.updateShape(100f - percent);
            }
            if (progressBar != null) {
                this.progressBar.setPercent(percent, false);
            }
        }
    }
}

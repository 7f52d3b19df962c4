/*
 * Draws a full-screen splash with a background, a bobbing title and a spinning loader. It moves
 * the loading screen on to a new GameScreen either when the background is clicked or once two
 * seconds have passed. The layout is built once from the constructor, and the animation runs from
 * act.
 */
package com.game.screen.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.screen.GameScreen;
import com.game.screen.LoadingScreen;

import app.scene.Assets;
import app.scene.StageManager;

public class SplashGroup extends Group {
    Image background;
    Image title;
    Image spinner;
    float elapsed;
    LoadingScreen screen;

    public SplashGroup(LoadingScreen screen) {
        this.screen = screen;
        this.setSize(StageManager.getWorldWidth(), StageManager.getWorldHeight());
        this.build();
    }

    public void build() {
        this.background = new Image(Assets.getTexture("bgvmt.png"));
        this.title = new Image(Assets.getTexture("title.png"));
        this.title.setPosition(StageManager.getWorldWidth() / 2.0F - this.title.getWidth() / 2.0F, StageManager.getWorldHeight() / 2.0F + 250.0F);
        // Each moveTo uses the title's position at build time, so the title swings between 10
        // below and 10 above its start, one second per leg, forever.
        this.title.addAction(Actions.forever(Actions.sequence(Actions.moveTo(this.title.getX(), this.title.getY() - 10.0F, 1.0F, Interpolation.linear), Actions.moveTo(this.title.getX(), this.title.getY() + 10.0F, 1.0F, Interpolation.linear), Actions.moveTo(this.title.getX(), this.title.getY() - 10.0F, 1.0F, Interpolation.linear), Actions.moveTo(this.title.getX(), this.title.getY() + 10.0F, 1.0F, Interpolation.linear))));
        this.spinner = new Image(Assets.getTexture("loading.png"));
        this.spinner.setScale(0.3F);
        // Scaling and rotation happen about the image centre.
        this.spinner.setOrigin(Align.center);
        // Positioned with the unscaled width; because scaling is about the centre set above, the
        // shrunken image stays horizontally centred.
        this.spinner.setPosition(StageManager.getWorldWidth() / 2.0F - this.spinner.getWidth() / 2.0F, 150.0F);
        this.addActor(this.background);
        this.addActor(this.title);
        this.addActor(this.spinner);
        this.background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SplashGroup.this.screen.changeScreen(new GameScreen());
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.spinner != null) {
            // The negative rate turns the spinner 150 degrees per second clockwise.
            this.spinner.setRotation(this.spinner.getRotation() - 150.0F * delta);
        }

        this.elapsed += delta;
        // Elapsed time counts from the group's first act, so the automatic switch happens two
        // seconds after it starts acting.
        if (this.elapsed >= 2.0F) {
            this.screen.changeScreen(new GameScreen());
        }

    }
}

package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.game.MainGame;
import testsupport.Headless;

/** Starts the real game up to GameScreen's home and taps through the game's own input (stage coordinates). */
final class Home {

    /** Waits for the home screen with its plane in its lane (its 0.25 s move is over); taps aimed before could hit the plane. */
    static void boot(MainGame game) {
        Headless.play(game);
        Headless.await("the splash leads to the home screen", () -> GameScreen.instance != null
                && GameScreen.instance.player != null && inLane(GameScreen.instance.player));
    }

    static boolean inLane(Actor plane) {
        for (Action a : plane.getActions()) if (a instanceof MoveToAction) return false;
        return true;
    }

    static void tapAt(float x, float y) {
        Gdx.input.getInputProcessor().touchDown((int) x, (int) (1280 - y), 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) x, (int) (1280 - y), 0, 0);
    }

    static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tapAt(p.x, p.y);
    }

    static void tap(String path) {
        tap(MainGame.hud.query(path, Actor.class));
    }
}

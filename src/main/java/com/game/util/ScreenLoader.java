package com.game.util;

import com.game.screen.LoadingScreen;
import com.game.screen.widget.SplashGroup;

import app.scene.Layer;
import app.scene.StageManager;

/**
 * Shows the splash of the loading screen; the splash moves on to the game screen.
 */
public class ScreenLoader {
    public static void load(LoadingScreen screen) {
        StageManager.addActor(Layer.ui, new SplashGroup(screen));
    }
}

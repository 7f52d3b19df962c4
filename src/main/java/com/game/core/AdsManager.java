package com.game.core;

import com.badlogic.gdx.Gdx;
import com.game.MainGame;

import app.platform.GameServices;

/**
 * Ads of the game through the platform's GameServices: isRewardedReady tells whether a rewarded
 * video is ready, showInterstitial shows an interstitial, showRewarded shows a rewarded video.
 */
public class AdsManager {
    public static boolean isRewardedReady() {
        return MainGame.app != null && MainGame.app.isRewardedReady();
    }

    public static void showInterstitial() {
        if (MainGame.app != null) MainGame.app.showInterstitial();
    }

    /** The phone answers on its UI thread; the result is handed to the game thread. */
    public static void showRewarded(GameServices.RewardCallback cb) {
        if (MainGame.app == null) {
            cb.onResult(false);
            return;
        }
        MainGame.app.showRewarded(ok -> Gdx.app.postRunnable(() -> cb.onResult(ok)));
    }
}

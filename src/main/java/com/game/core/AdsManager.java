package com.game.core;

import com.badlogic.gdx.Gdx;
import com.game.MainGame;

import app.platform.GameServices;

/**
 * Ads of the game through the platform's GameServices: isSignedIn tells whether a rewarded video is
 * ready, signIn shows an interstitial, setSignInListener shows a rewarded video.
 */
public class AdsManager {
    public static boolean isRewardedReady() {
        return MainGame.app != null && MainGame.app.isSignedIn();
    }

    public static void showInterstitial() {
        if (MainGame.app != null) MainGame.app.signIn();
    }

    /** The phone answers on its UI thread; the result is handed to the game thread. */
    public static void showRewarded(GameServices.SignInCallback cb) {
        if (MainGame.app == null) {
            cb.onResult(false);
            return;
        }
        MainGame.app.setSignInListener(ok -> Gdx.app.postRunnable(() -> cb.onResult(ok)));
    }
}

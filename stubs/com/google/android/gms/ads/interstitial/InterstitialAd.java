package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PendingAdLoads;

/**
 * Stand-in for the Google Mobile Ads InterstitialAd: a show reports shown, then dismissed; a test may
 * set failsToShow for a show that only reports failed to show.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;
    public boolean failsToShow;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        PendingAdLoads.add(InterstitialAd.class, adUnitId, () -> loadCallback.onAdLoaded(new InterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (failsToShow) {
                callback.onAdFailedToShowFullScreenContent(new AdError("Ad not shown."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}

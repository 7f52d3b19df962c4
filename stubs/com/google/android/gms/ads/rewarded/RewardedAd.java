package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PendingAdLoads;

/**
 * Stand-in for the Google Mobile Ads RewardedAd: a show reports shown, the reward, then dismissed;
 * a test may set closedEarly for a user who closes the video before the reward, or failsToShow for
 * a show that only reports failed to show.
 */
public class RewardedAd {
    private FullScreenContentCallback callback;
    public boolean closedEarly;
    public boolean failsToShow;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        PendingAdLoads.add(RewardedAd.class, adUnitId, () -> loadCallback.onAdLoaded(new RewardedAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failsToShow) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("Ad not shown."));
                return;
            }
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (!closedEarly) rewardListener.onUserEarnedReward(new RewardItem());
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}

/*
 * Keeps AdMob ads ready for the game: a bottom banner in the given container, a high and a low
 * interstitial chain, a high and a low rewarded-video chain, and a rewarded interstitial. init
 * creates the banner and starts the high chains and the rewarded interstitial on the UI thread,
 * while each low chain starts only on demand, from showFullscreen, showVideo or isRewardReady.
 * Each chain stores a loaded ad in its field, clears it once shown, and reloads after a dismissal
 * or, through libGDX Timer tasks that post back to the UI thread, after failed loads.
 * lastFullscreenTime spaces interstitials, while rewardCallback and videoReward carry a rewarded
 * result from showVideo to the dismissal handlers.
 */
package app.welvotia;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.callback.BooleanCallback;
import app.platform.GameServices;

public class AdManager {
    /**
     * Used by showFullscreen for the remote interval and for event logging.
     */
    GameServices gameServices;
    Activity activity;
    FrameLayout container;
    /**
     * Null means no interstitial is ready; each is set when its load finishes and cleared once it
     * is shown or fails to show, so a later showFullscreen cannot show it again.
     */
    InterstitialAd lowFullscreenAd, highFullscreenAd;
    RewardedAd lowVideoAd, highVideoAd;
    /**
     * Set on the first loadLowFullscreen call, so showFullscreen starts the low chain only once
     * and its later loads come from its own callbacks.
     */
    boolean lowFullscreenStarted = false;
    boolean lowVideoStarted = false;
    boolean lowVideoLoaded, highVideoLoaded;
    /**
     * Backoff counters for video retries: the delay is the counter times 10 s for the low chain
     * and 20 s for the high one, and each resets to 0 on a successful load.
     */
    int lowVideoRetries = 0;
    int highVideoRetries = 0;
    /**
     * Time in ms of the last interstitial show or of a load start that stamps it; showFullscreen
     * waits until more than the remote interval has passed since then.
     */
    long lastFullscreenTime;
    /**
     * Start of the latest high video load, read by isRewardReady to decide when to fall back to
     * the low video.
     */
    long highVideoLoadTime = 0;
    AdView banner;
    AdSize adSize;
    /**
     * Pending result for the current showVideo call; set to null once answered, so the dismissal
     * handlers skip it.
     */
    GameServices.RewardCallback rewardCallback;
    /**
     * Reward from the latest shown video, shared by both video chains; null means none was earned
     * since the last showVideo or completed load.
     */
    RewardItem videoReward;

    /**
     * Converts the screen width from pixels to dp and asks for an anchored adaptive banner of that
     * width in the current orientation. For example, 1080 px at density 2.75 gives 392.7,
     * truncated to 392 dp.
     */
    private AdSize createAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float scale = outMetrics.density;
        int adWidth = (int) (widthPixels / scale);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * The rewarded interstitial's dismissal handler answers interstitialCallback with false when
     * no interstitialReward is held, then clears it.
     */
    private boolean interstitialRewardLoaded;
    private BooleanCallback interstitialCallback = null;
    /**
     * interstitialRewardFailures counts failed loads and sets the retry delay in
     * loadInterstitialReward.
     */
    int interstitialRewardAttempts, interstitialRewardFailures = 0;

    /**
     * Must run before any show or readiness call, since every load and show uses the activity
     * stored here and the banner needs the container. The SDK initialization callback is empty, so
     * the first loads are requested without waiting for it.
     */
    public void init(Activity activity, GameServices gameServices, FrameLayout container) {
        this.activity = activity;
        this.gameServices = gameServices;
        this.container = container;
        MobileAds.initialize(activity, status -> {
        });
        // View creation and ad loads are posted to the UI thread; they share one try, so an
        // exception in createBanner is printed and the three loads after it are not started.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    createBanner();
                    loadHighVideo();
                    loadHighFullscreen();
                    loadInterstitialReward();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts failed high interstitial loads across its timed retries.
     */
    int highFullscreenRetries = 0;

    /**
     * Builds the banner and places it centered along the bottom of the container, over whatever
     * the container already holds. Must run on the UI thread, since it creates and adds views.
     */
    void createBanner() {
        banner = new AdView(activity);
        banner.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        adSize = createAdSize();
        banner.setAdSize(adSize);
        banner.setBackgroundColor(Color.BLACK);
        RelativeLayout bannerLayout = new RelativeLayout(activity);
        container.addView(bannerLayout);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The layout height is fixed to the adaptive banner's height in pixels, so the space is
        // set before any ad arrives.
        params.height = adSize.getHeightInPixels(activity);


        bannerLayout.addView(banner, params);
        banner.loadAd(new AdRequest.Builder().build());
        // A failed load hides the banner but keeps its space (INVISIBLE); a closed ad removes it
        // from the layout (GONE).
        banner.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                banner.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }
        });


        banner.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the low interstitial and keeps it coming: a failed load retries every 60 s with no
     * limit, and a dismissal or failed show starts the next load at once.
     */
    void loadLowFullscreen() {
        Log.d("ZenAds", "fullscreen low init");
        // The first start stamps lastFullscreenTime just as a show does, so it also pushes back
        // the next allowed interstitial; a reload does not.
        if (!lowFullscreenStarted) lastFullscreenTime = System.currentTimeMillis();
        lowFullscreenStarted = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        lowFullscreenAd = null;
                        // Retried on the UI thread after 60 s, as the high chain does.
                        Timer.schedule(new Timer.Task() {
                            public void run() {
                                activity.runOnUiThread(AdManager.this::loadLowFullscreen);
                            }
                        }, 60);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("ZenAds", "fullscreen low loaded");
                        // Stored so showFullscreen can pick it up; the callbacks below chain the
                        // next load.
                        lowFullscreenAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");
                                loadLowFullscreen();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                // The dead ad is replaced, as after a dismissal.
                                lowFullscreenAd = null;
                                loadLowFullscreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                // Cleared as soon as it is on screen, so another showFullscreen
                                // during display finds no low ad.
                                lowFullscreenAd = null;
                            }
                        });
                    }
                });
    }

    /**
     * Loads the high interstitial. Since dismissal and the timed retry both call it,
     * lastFullscreenTime is restamped then too: with the default 80000 ms interval, the next
     * interstitial can show no sooner than 80 s after the previous one was dismissed.
     */
    void loadHighFullscreen() {
        Log.d("ZenAds", "fullscreen high init");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Same as the low chain's first start: a load start counts for the spacing check in showFullscreen.
        lastFullscreenTime = System.currentTimeMillis();
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        highFullscreenAd = null;
                        // Failures 1 and 2 fall through to a reload in 60 s; failure 3 returns and
                        // ends the timed retries.
                        if (++highFullscreenRetries > 2) return;

                        Timer.Task task = new Timer.Task() {
                            public void run() {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        loadHighFullscreen();
                                        Log.d("ZenAds", "reload high fullscreen after 60s");
                                    }
                                });

                            }
                        };
                        Timer.schedule(task, 60);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("ZenAds", "fullscreen high loaded");
                        highFullscreenAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");
                                loadHighFullscreen();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                // A failed show drops the ad and reloads right away, without the
                                // timer.
                                highFullscreenAd = null;
                                loadHighFullscreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                highFullscreenAd = null;
                            }
                        });
                    }
                });
    }

    RewardedInterstitialAd interstitialRewardAd;
    RewardItem interstitialReward;

    /**
     * Loads the rewarded interstitial, retrying failed loads with a growing delay and reloading
     * after each dismissal.
     */
    void loadInterstitialReward() {
        Log.d("ZenAds", "interstitial reward init");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(activity, "ca-app-pub-3940256099942544/5354046379", adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.e("InitInterstitialReward", "onAdFailedToLoad");
                        interstitialRewardAd = null;
                        interstitialRewardLoaded = false;
                        interstitialRewardFailures += 1;
                        // Backoff: failures 1, 2 and 3 wait 10, 20 and 30 s; from the fourth on
                        // the counter is pinned to 10 (11 is reset to 10 each time), so every
                        // later retry waits 100 s.
                        if (interstitialRewardFailures > 3) interstitialRewardFailures = 10;
                        Timer.Task task = new Timer.Task() {
                            public void run() {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        {

                                            loadInterstitialReward();
                                            Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after " + interstitialRewardFailures * 5);
                                        }
                                    }
                                });

                            }
                        };
                        Timer.schedule(task, interstitialRewardFailures * 10);
                    }

                    @Override
                    public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
                        interstitialRewardLoaded = true;
                        interstitialRewardAttempts = 0;
                        interstitialRewardAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.i("InitInterstitialReward", "onAdDismissedFullScreenContent");
                                // Closing without a recorded interstitialReward answers false; the
                                // callback is cleared either way before the reload.
                                if (interstitialCallback != null) {
                                    if (interstitialReward == null)
                                        interstitialCallback.onResult(false);
                                    interstitialCallback = null;
                                }
                                loadInterstitialReward();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.i("InitInterstitialReward", "onAdFailedToShowFullScreenContent");
                                interstitialRewardAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.i("InitInterstitialReward", "onAdShowedFullScreenContent");
                            }
                        });
                        Log.e("InitInterstitialReward", "onAdLoaded");
                    }
                });

    }

    /**
     * Loads the low rewarded video. lowVideoStarted stops isRewardReady and showVideo from
     * starting the chain again; after that, reloads come from this chain's own callbacks.
     */
    void loadLowVideo() {
        Log.d("ZenAds", "video low init");
        lowVideoStarted = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                lowVideoAd = null;
                lowVideoLoaded = false;
                lowVideoRetries += 1;
                // Same backoff as the rewarded interstitial: 10, 20, 30 s, then 100 s for every
                // later failure.
                if (lowVideoRetries > 3) lowVideoRetries = 10;

                Timer.Task task = new Timer.Task() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                {

                                    loadLowVideo();
                                    Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after " + lowVideoRetries * 5);
                                }
                            }
                        });

                    }
                };
                Timer.schedule(task, lowVideoRetries * 10);

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d("ZenAds", "video low load");
                // videoReward is shared with the high chain, so a load finishing on either chain
                // clears any reward recorded so far.
                videoReward = null;
                lowVideoRetries = 0;
                lowVideoLoaded = true;
                lowVideoAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("ZenAds", "onAdDismissedFullScreenContent");

                        // Answers false whenever the callback is still pending; the reward
                        // listener in showVideo nulls rewardCallback after sending true, so if it
                        // ran first the dismissal sends nothing more.
                        if (rewardCallback != null) {
                            rewardCallback.onResult(false);
                            rewardCallback = null;
                        }

                        loadLowVideo();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                        // Not shown, so no reward: the dead ad is dropped, then answered false and
                        // replaced as after a dismissal.
                        lowVideoAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ZenAds", "onAdShowedFullScreenContent");
                        // Cleared once on screen so showVideo and isRewardReady stop reporting it.
                        lowVideoAd = null;
                    }
                });
            }
        });
    }

    /**
     * Loads the high rewarded video and stamps highVideoLoadTime on every attempt, so
     * isRewardReady's one-minute fallback counts from the latest start, including retries and
     * reloads after a view.
     */
    void loadHighVideo() {
        Log.d("ZenAds", "video high init");
        AdRequest adRequest = new AdRequest.Builder().build();
        highVideoLoadTime = System.currentTimeMillis();
        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                highVideoAd = null;
                highVideoLoaded = false;
                highVideoRetries += 1;
                // Steeper backoff: the first failure waits 20 s; from the second on the counter is
                // pinned to 10, so each later retry waits 200 s.
                if (highVideoRetries > 1) highVideoRetries = 10;

                Timer.Task task = new Timer.Task() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                {

                                    loadHighVideo();
                                    Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after " + highVideoRetries * 5);
                                }
                            }
                        });

                    }
                };
                Timer.schedule(task, highVideoRetries * 20);

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d("ZenAds", "video high load");
                videoReward = null;
                highVideoRetries = 0;
                highVideoLoaded = true;
                highVideoAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("ZenAds", "onAdDismissedFullScreenContent");

                        if (rewardCallback != null) {
                            // Unlike the low chain, this also checks videoReward, so false is sent
                            // only when no reward was recorded since the last showVideo.
                            if (videoReward == null) {
                                rewardCallback.onResult(false);
                            }
                            rewardCallback = null;
                        }
                        loadHighVideo();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                        // As for the low video: videoReward is still null, so the dismissal answers false.
                        highVideoAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ZenAds", "onAdShowedFullScreenContent");
                        highVideoAd = null;
                    }
                });
            }
        });
    }

    /**
     * Reports whether a rewarded video can be shown now, preferring the high ad. For example, with
     * highVideoLoadTime at 10000 and the clock at 71000, 61000 > 60000 starts the low load, but
     * that load is asynchronous and lowVideoAd is still null, so this call returns false.
     */
    public boolean isRewardReady() {

        if (highVideoAd != null) {
            return true;
        }

        // Fall back to the low video once the high one has been loading for over a minute.
        long highLoadingMs = System.currentTimeMillis() - highVideoLoadTime;
        if (!lowVideoStarted && highLoadingMs > 60000) {
            activity.runOnUiThread(this::loadLowVideo);

        }
        return lowVideoAd != null;
    }

    /**
     * Shows an interstitial once the spacing interval has passed, high ad first. The interval is
     * remote key fullscreenTime in ms, read on the calling thread, default 80000. For example,
     * with lastFullscreenTime at 100000 and the clock at 170000, 70000 is not over 80000, so
     * nothing happens, not even a load.
     */
    public void showFullscreen() {
        final long timeToNextFullScreenMs = gameServices.getRemoteInt("fullscreenTime", 80000);
        activity.runOnUiThread(() -> {
            if (System.currentTimeMillis() - lastFullscreenTime > timeToNextFullScreenMs) {
                if (highFullscreenAd != null) {
                    highFullscreenAd.show(activity);
                    // Restamped at show time, so the next show waits a full interval.
                    lastFullscreenTime = System.currentTimeMillis();
                    Log.d("ZenAds", "fullscreenshow high");
                    gameServices.logEvent("fullscreenshow_high");

                    return;
                }

                if (lowFullscreenAd != null) {
                    lowFullscreenAd.show(activity);
                    lastFullscreenTime = System.currentTimeMillis();
                    Log.d("ZenAds", "fullscreenshow low");
                    gameServices.logEvent("fullscreenshow");
                    return;
                }

                // Reached only when the interval has passed and neither ad is loaded; the low
                // chain is started here at most once.
                if (!lowFullscreenStarted) loadLowFullscreen();
                Log.d("ZenAds", "The interstitial ad wasn't ready yet.");

            }
        });
    }

    /**
     * Shows a rewarded video, high first, and reports through callback: true from the reward
     * listener, false at once if no ad is ready, or false from a dismissal handler when no reward
     * came.
     */
    public void showVideo(GameServices.RewardCallback callback) {
        // Stored before the post so dismissal handlers can report false if no reward comes; an
        // earlier video's reward no longer counts.
        rewardCallback = callback;
        videoReward = null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (highVideoAd != null) {
                    Log.d("ZenAds", "video high show");
                    // On reward the item is recorded for the high chain's dismissal check, true is
                    // sent, and rewardCallback is cleared so the dismissal handler sends nothing
                    // more.
                    highVideoAd.show(activity, rewardItem -> {
                        videoReward = rewardItem;
                        callback.onResult(true);
                        rewardCallback = null;
                    });
                    return;
                }


                if (lowVideoAd != null) {
                    Log.d("ZenAds", "video low show");
                    lowVideoAd.show(activity, rewardItem -> {
                        videoReward = rewardItem;
                        callback.onResult(true);
                        rewardCallback = null;
                    });
                    return;
                }


                Log.d("ZenAds", "video not ready");
                // With no ad ready the answer is false at once; the low chain is started for later
                // calls.
                if (!lowVideoStarted) loadLowVideo();
                callback.onResult(false);
                rewardCallback = null;


            }
        });

    }
}

/*
 * Starts the game on Android: it sets up the libGDX view, hands the game a GameServices object
 * that forwards ad calls to AdManager and reads Firebase Remote Config and Analytics, and wraps
 * the game view in a FrameLayout that AdManager overlays with a banner. onCreate runs in a fixed
 * order: game view, content view, ads, remote config, then analytics. The Firebase-backed methods
 * catch exceptions, so a missing or failed component gives the caller's default or drops the
 * event.
 */
package app.welvotia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.MainGame;
import com.geometryshooter.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.platform.GameServices;

import java.util.Locale;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Null until initAnalytics runs, last in onCreate, and stays null if getInstance throws; the
     * logEvent methods catch the resulting exception and drop the event.
     */
    private FirebaseAnalytics analytics;
    private FirebaseRemoteConfig remoteConfig;
    FrameLayout container;
    AdManager adManager = new AdManager();

    void initAnalytics() {
        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
        }
    }

    /**
     * If anything here throws, remoteConfig may stay null. getRemoteString and getRemoteInt
     * then return the caller's default.
     */
    public void initRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // fetch(1) allows a network fetch when cached values are over 1 s old; fetched values
            // take effect only after activate on success, and until then reads return the in-app
            // defaults.
            remoteConfig.fetch(1).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    Log.i("remoteconfig", "ok");
                    remoteConfig.activate();
                } else
                    Log.i("remoteconfig", "false");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        config.numSamples = 3;
        config.useImmersiveMode = true;
        // These methods map onto ads and remote config. isRewardedReady reports reward readiness,
        // showInterstitial tries an interstitial, and showRewarded shows a rewarded video.
        GameServices gameServices = new GameServices() {
            @Override
            public boolean isRewardedReady() {
                return adManager.isRewardReady();
            }

            @Override
            public void showInterstitial() {
                adManager.showFullscreen();
            }

            @Override
            public void showRewarded(RewardCallback callback) {
                adManager.showVideo(callback);
            }

            @Override
            public void logEvent(String name, int score, int value) {
                try {
                    // The score argument is not sent. Name "a" with value 12 logs event "a_12".
                    analytics.logEvent(name + "_" + Integer.toString(value), new Bundle());
                } catch (Exception e) {

                }

            }


            @Override
            public void logEvent(String message) {
                try {
                    analytics.logEvent(message, new Bundle());
                } catch (Exception e) {
                }
            }

            @Override
            public String getRemoteString(String key, String defaultValue) {
                try {
                    // Remote Config returns an empty string for an unknown key, which is treated
                    // the same as no value.
                    String value = remoteConfig.getString(key);
                    Log.i("remoteConfig", "name=" + key + " v=" + value);
                    if (value.equals(""))
                        return defaultValue;
                    return value;

                } catch (Exception e) {
                    return defaultValue;
                }
            }

            @Override
            public String getLanguage() {
                String lang = Locale.getDefault().getLanguage();
                Log.i("LANG", lang);
                return lang;
            }

            @Override
            public int getRemoteInt(String name, int defaultValue) {
                try {
                    // Goes through getRemoteString, so an empty or missing value gives
                    // defaultValue, and a non-numeric value throws NumberFormatException, caught
                    // below: "90000" gives 90000, "abc" gives defaultValue.
                    String value = getRemoteString(name, "");
                    if (value.equals(""))
                        return defaultValue;
                    return Integer.parseInt(value);
                } catch (Exception e) {

                }
                return defaultValue;
            }

        };

        // The game view goes in first, so the banner layout AdManager adds later lies over it.
        View gameView = initializeForView(new MainGame(gameServices), config);

        container = new FrameLayout(this);
        container.addView(gameView);

        setContentView(container);

        // Ads start before remote config and analytics, so a showFullscreen in this window reads
        // its interval default and its log events are dropped.
        adManager.init(this, gameServices, container);
        initRemoteConfig();
        initAnalytics();
    }
}

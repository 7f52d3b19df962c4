package app.platform;

/**
 * Platform services used by the game: ads, analytics events, remote settings and the device
 * language.
 */
public interface GameServices {
    /** Callback interface for rewarded-video results. */
    interface RewardCallback {
        /**
         * rewarded carries the outcome of a rewarded video. Instances are passed to
         * showRewarded.
         */
        void onResult(boolean rewarded);
    }

    /** Returns the device's language code, such as "en". */
    String getLanguage();

    /** Logs the analytics event of the given name. */
    void logEvent(String name);

    /** Shows an interstitial ad. */
    void showInterstitial();

    /**
     * Logs the analytics event name_value.
     * @param name  the event name
     * @param score not sent
     * @param value appended to the name
     */
    void logEvent(String name, int score, int value);

    /**
     * Reads a remote setting as text.
     * @param key          the setting's key
     * @param defaultValue the fallback value
     * @return the setting's value
     */
    String getRemoteString(String key, String defaultValue);

    /** Returns true if a rewarded video is ready to show. */
    boolean isRewardedReady();

    /**
     * Shows a rewarded video.
     * @param callback told whether the video rewarded
     */
    void showRewarded(RewardCallback callback);

    /**
     * Reads a remote setting as an integer.
     * @param key          the setting's key
     * @param defaultValue the fallback value
     * @return the setting's value
     */
    int getRemoteInt(String key, int defaultValue);
}

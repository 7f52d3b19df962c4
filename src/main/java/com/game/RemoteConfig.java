package com.game;

import java.util.Locale;

/**
 * Remote settings and analytics of the game, read through the platform's GameServices
 * (MainGame.app). Without GameServices every value is the caller's default.
 */
public class RemoteConfig {
    public static int getInt(String key, int def) {
        return MainGame.app == null ? def : MainGame.app.getRemoteInt(key, def);
    }

    public static String getString(String key, String def) {
        return MainGame.app == null ? def : MainGame.app.getRemoteString(key, def);
    }

    /** Logs the analytics event name_value; the score is not sent. */
    public static void logEvent(String name, int score, int value) {
        if (MainGame.app != null) MainGame.app.logEvent(name, score, value);
    }

    public static String getLanguage() {
        return MainGame.app == null ? Locale.getDefault().getLanguage() : MainGame.app.getLanguage();
    }
}

// Stand-in for the phone: starts the real game in a desktop window (LWJGL3), with a plain
// GameServices in place of the Android ads, analytics and remote config of AndroidLauncher.
package app.welvotia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.MainGame;

import app.platform.GameServices;

import java.util.Locale;

public class DesktopLauncher {

    /** Remote-config values come from JVM system properties, e.g. -Dhttp_track_event=http://127.0.0.1:8080/ */
    public static class DesktopServices implements GameServices {
        @Override
        public String getRemoteString(String key, String defaultValue) {
            String value = System.getProperty(key);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        @Override
        public int getRemoteInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(getRemoteString(key, ""));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        @Override
        public void logEvent(String name, int score, int value) {
            Gdx.app.log("analytics", name + "_" + value);
        }

        @Override
        public void logEvent(String message) {
            Gdx.app.log("analytics", message);
        }

        @Override
        public String getLanguage() {
            return Locale.getDefault().getLanguage();
        }

        /** A rewarded video is always ready here. */
        @Override
        public boolean isRewardedReady() {
            return true;
        }

        /** An interstitial is only logged. */
        @Override
        public void showInterstitial() {
            Gdx.app.log("ads", "interstitial");
        }

        /** A rewarded video always rewards. */
        @Override
        public void showRewarded(RewardCallback listener) {
            listener.onResult(true);
        }
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Shooter");
        config.setWindowedMode(720, 1280);
        config.useVsync(false);
        config.setForegroundFPS(30);
        new Lwjgl3Application(new MainGame(new DesktopServices()), config);
    }
}

/*
 * Keeps four named counters in a libGDX Preferences store and mirrors them in an in-memory map,
 * which is loaded once when the single instance is built. addCount updates both the map and the
 * store and flushes at once, while getCount reads only the map. Setting resetPending to true
 * reloads the counters, which first zeroes the stored values and resets mission claims in
 * PlayerData.
 */
package com.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Arrays;
import java.util.List;

public class GameCounter {

    private static GameCounter instance;
    private final List<String> counterKeys = Arrays.asList("game", "ads", "coin", "upgrade");
    /**
     * Field initializers run before the constructor body, so prefs exists when the constructor
     * calls loadCounters; Gdx.app must be ready before the first getInstance call.
     */
    Preferences prefs = Gdx.app.getPreferences("gameCounter");
    private final ObjectMap<String, Integer> counts;
    private boolean resetPending = false;

    public GameCounter() {
        this.counts = new ObjectMap<>(10);
        loadCounters();
    }

    public static GameCounter getInstance() {
        if (instance == null) instance = new GameCounter();
        return instance;
    }

    // --- Reset check ---
    private boolean needsReset() {
        return isResetPending();
    }

    // --- Load counts ---
    private void loadCounters() {
        if (needsReset()) {
            PlayerData.getInstance().resetMissionClaims();
            // Cleared before the counters are reloaded, so one setResetPending(true) causes one
            // reset.
            resetPending = false;
            for (String key : counterKeys) prefs.putInteger(key, 0);
            prefs.flush();
        }

        for (String key : counterKeys) {
            int val = prefs.getInteger(key);
            // Negative stored values come back as 0.
            val = MathUtils.clamp(val, 0, Integer.MAX_VALUE);
            counts.put(key, val);
        }
    }
    // --- Add count with safety ---
    public void addCount(String key, int amount) {
        // Keys outside counterKeys are ignored, so no new counter can be added by name.
        if (!counts.containsKey(key)) return;
        int newVal = counts.get(key) + amount;
        counts.put(key, newVal);
        prefs.putInteger(key, newVal);
        prefs.flush();
    }
    // --- Get count safely ---
    public int getCount(String key) {
        return counts.get(key, 0);
    }
    public boolean isResetPending() {
        return resetPending;
    }

    public void setResetPending(boolean resetPending) {
        this.resetPending = resetPending;
        if (resetPending) loadCounters();   // the counters were loaded before the day check: reset them now
    }
}

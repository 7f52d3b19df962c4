/*
 * Counts down to the next energy point on a per-frame updater registered as "energyUpdate". Each
 * frame it shows the remaining time as minutes and seconds on the game screen. When the countdown
 * reaches zero it grants one energy, refreshes the header labels and restarts from the configured
 * recovery time.
 */
package com.game.screen.widget;

import com.game.data.GameConfig;
import com.game.data.PlayerData;
import com.game.screen.GameScreen;

import app.scene.StageManager;

import java.util.concurrent.TimeUnit;

public class EnergyTimer {
    /**
     * Seconds since the last energy point; reset when a point is granted.
     */
    public static float elapsed = 0.0F;
    // milliseconds left until the next energy point
    public static float remaining = 0.0F;
    static GameScreen screen;

    public static void startTimer(GameScreen gs) {
        screen = gs;
        remaining = GameConfig.getRecoverEnergyTime();
        StageManager.putUpdater("energyUpdate", new StageManager.Updatable() {
            @Override
            public boolean update(float delta) {
                elapsed += delta;
                remaining -= delta * 1000.0F;
                // The seconds are zero-padded: 65000 remaining shows as "1:05".
                long seconds = TimeUnit.MILLISECONDS.toSeconds((long) remaining) % 60;
                screen.setEnergyTimer(TimeUnit.MILLISECONDS.toMinutes((long) remaining) + (seconds < 10 ? ":0" : ":") + seconds);
                if (remaining <= 0.0F) {
                    elapsed = 0.0F;
                    remaining = GameConfig.getRecoverEnergyTime();
                    PlayerData.getInstance().addEnergy(1);
                    gs.updateHeaderLabels();
                }
                return false;
            }
        });
    }
}

/*
 * Covers what PlayerData saves and reloads, how GameCounter counts towards missions and how
 * UpgradeCosts prices upgrades, in a headless game. Each test first runs freshSave, which empties
 * and flushes the stored preferences before PlayerData.load reads them, so every test starts from
 * a first-start state. The save test proves persistence by reading through a second
 * HeadlessPreferences under the same name and directory, which sees only what was flushed to disk.
 */
package com.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.game.events.StageManager;

import org.junit.Before;
import org.junit.Test;

import app.data.Mission;
import testsupport.Headless;

public class PlayerProgressTest {
    static PlayerData player() {
        return PlayerData.getInstance();
    }

    /** A first start: empty saves, fresh player data and counters. */
    @Before
    public void freshSave() {
        Headless.run(() -> {
            PlayerData.prefs.clear();
            PlayerData.prefs.flush();
            player().load();
            GameCounter.getInstance().setResetPending(true);
            UpgradeCosts.getInstance().loadCostTables();
        });
    }

    @Test
    public void progressSurvivesSaveAndReload() {
        Headless.run(() -> {
            StageManager.getInstance().completeStage(0);
            player().addCoins("2500");
            player().addDiamond(90);
            player().upgradeWingStrength(3);
            player().setSound(false);
            player().setPlaneFireRateLevel(150);
            for (int i = 1; i < 10; i++) player().levelUp();
            GameCounter.getInstance().addCount("game", 2);

            Preferences saved = PlayerData.prefs;
            // The shared prefs object is put back right after load, so later writes in this and
            // other tests go to it.
            PlayerData.prefs = new HeadlessPreferences("PlayData", Headless.prefsDirectory);
            player().load();
            PlayerData.prefs = saved;
            // The 100 coins of a fresh save plus the 2500 added give 2600.
            assertEquals("2600", player().getGold());
            assertEquals("diamonds are clamped to 80 on load", 80, player().getDiamond());
            assertEquals(2, player().getWingStrengthLevel(3));
            assertFalse(player().isSound());
            assertEquals("fire rate keeps its upgrades past 100", 150, player().getPlaneFireRateLevel());
            // Nine levelUp calls from the starting level 1 give 10.
            assertEquals(10, player().getLevel());
            assertEquals("level 10 unlocks the second wing", 2, player().getIndexWingUnblock());
            assertEquals(1, player().getDayGift());
            assertTrue(player().isReceiveGift());
            Preferences counters = new HeadlessPreferences("gameCounter", Headless.prefsDirectory);
            assertEquals(2, counters.getInteger("game"));
        });
    }

    @Test
    public void theCoinCounterCountsEachGainUpToTheMissionGoal() {
        Headless.run(() -> {
            int goal = Mission.MISSIONS.get(4).goal;
            player().addCoins("500");
            // 3L makes the product a long, so a large goal cannot overflow int.
            player().addCoins("" + (goal * 3L));
            // The 500 counts whole, while the gain of three goals counts only one goal; the gold
            // on the next line takes both gains in full.
            assertEquals(500 + goal, GameCounter.getInstance().getCount("coin"));
            assertEquals(100 + 500 + goal * 3L + "", player().getGold());
        });
    }

    @Test
    public void upgradeCostsAddUpTheTableToTheNextLevelAndCountTowardsTheMission() {
        Headless.run(() -> {
            UpgradeCosts costs = UpgradeCosts.getInstance();
            assertEquals(46, costs.getPlaneFireRateUpgradeCost().intValue());
            costs.upgradePlaneFireRate();
            assertEquals(2, player().getPlaneFireRateLevel());
            // At level 2 the cost is the first two table entries, 46 + 48, summed up to the next
            // level.
            assertEquals(46 + 48, costs.getPlaneFireRateUpgradeCost().intValue());
            assertEquals(1, GameCounter.getInstance().getCount("upgrade"));
            player().setGoldValueLevel(5);
            // Gold value, set to level 5, sums six goldCosts entries; gold reward keeps its own
            // level and sums two.
            assertEquals("each gold upgrade by its own level", costs.sumCost(UpgradeCosts.goldCosts, 6), costs.getGoldValueUpgradeCost());
            assertEquals(costs.sumCost(UpgradeCosts.goldCosts, 2), costs.getGoldRewardUpgradeCost());

            // Setting the level to the curve count puts it at the last level, where an upgrade
            // leaves it unchanged.
            player().setPlaneFireRateLevel(DifficultyCurve.CURVES.size);
            costs.upgradePlaneFireRate();
            assertEquals("fire rate stops at the last level", DifficultyCurve.CURVES.size, player().getPlaneFireRateLevel());
        });
    }
}

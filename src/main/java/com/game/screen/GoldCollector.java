/*
 * Accrues idle gold on a per-frame updater registered under "coinUpdate": it spins the collect
 * circle, counts elapsed seconds, and every reward interval adds a tenth of the per-level reward
 * to a shared pending total. The pending total is moved into the player's gold only while the home
 * group is present; it is then zeroed and shown on the screen passed to startCollect. Both the
 * pending amount and the timer are static, so they persist across calls.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.MainGame;
import com.game.data.GameConfig;
import com.game.data.PlayerData;
import com.game.data.UpgradeCosts;
import com.velsavan.utils.hud.MapGroup;

import app.scene.StageManager;

import java.math.BigInteger;

public class GoldCollector {
    public static BigInteger pendingGold = BigInteger.ZERO;
    public static float collectTimer = 0.0F;
    static Image collectCircle;
    static GameScreen screen;

    public static void startCollect(GameScreen gs) {
        GoldCollector.screen = gs;
        collectCircle = MainGame.instance.hud.query("home/collect/circle_rotate", Image.class);
        StageManager.putUpdater("coinUpdate", new StageManager.Updatable() {
            @Override
            public boolean update(float delta) {
                // Stamped every frame, so the stored time tracks the latest frame the updater ran.
                PlayerData.getInstance().setLastOnlineCoinReward(System.currentTimeMillis());
                BigInteger reward = UpgradeCosts.getInstance().getGoldRewardPerLevel();
                collectCircle.setRotation(collectCircle.getRotation() + 60.0F * delta);
                collectTimer += delta;
                if (collectTimer >= GameConfig.getTimeRewardCoin()) {
                    // Integer division, so a reward of 95 adds 9.
                    GoldCollector.pendingGold = GoldCollector.pendingGold.add(reward.divide(new BigInteger("10")));
                    System.out.println("check gold reward: " + GoldCollector.pendingGold);
                    if (MainGame.instance.hud.query("home/collect", MapGroup.class) != null) {
                        MainGame.instance.hud.query("home/collect", MapGroup.class).setTouchable(Touchable.enabled);
                    }
                    GoldCollector.collectTimer = 0.0F;
                    if (MainGame.instance.hud.query("home", MapGroup.class) != null) {
                        PlayerData.getInstance().addGoldReward(GoldCollector.pendingGold.toString());
                        GoldCollector.pendingGold = GoldCollector.pendingGold.multiply(BigInteger.ZERO);
                        GoldCollector.screen.updateCollectAmount();
                    }
                }
                return false;
            }
        });
    }
}

/*
 * Prepares the game's data at startup in onCreate: static type tables and fonts first, then
 * particle pools, then level, player, flag and cost data, then screen setup and laser frames.
 * Last, it checks whether DateUtils counts any days between now and the saved last-online time.
 * onHide and dispose do nothing. The day check reads the saved last-online time before overwriting
 * it with the current time.
 */
package com.game.screen;

import com.game.data.BulletType;
import com.game.data.EnemyType;
import com.game.data.GameCounter;
import com.game.data.LevelData;
import com.game.data.PlaneConfig;
import com.game.data.PlayerData;
import com.game.data.PowerUpType;
import com.game.data.ShopItem;
import com.game.data.UpgradeCosts;
import com.game.stage.config.StageConfig;
import com.game.entity.LaserFrames;
import com.game.events.StageManager;
import com.game.util.DateUtils;
import com.game.util.FlagIndexes;
import com.game.util.ScreenLoader;

import app.effect.particle.ParticlePool;
import app.scene.BaseScreen;
import app.scene.FontLabelFactory;

public class LoadingScreen extends BaseScreen {
    @Override
    public void onHide() {
    }

    @Override
    public void onCreate() {
        // The type tables are filled first, and the shop items and level data are set up after
        // them.
        BulletType.init();
        EnemyType.init();
        PlaneConfig.initPlanes();
        PowerUpType.init();
        StageConfig.initEntries();
        FontLabelFactory.preloadFont();
        ShopItem.init();

        loadParticles();

        LevelData.loadLevels();
        // Player data is loaded before the flag indexes and cost tables are built and before the
        // last-online time is read below.
        PlayerData.getInstance().load();
        FlagIndexes.fillIndexByFlags();
        UpgradeCosts.getInstance().loadCostTables();

        // Screen setup runs after every data table above has been initialised.
        ScreenLoader.load(this);

        LaserFrames.loadLaserFrames();
        long now = System.currentTimeMillis();
        // This compares against the last-online time from the previous run, so it must stay ahead
        // of the write below. A positive day count reopens the daily gift and resets the mission
        // counters.
        if (DateUtils.daysBetween(now, PlayerData.getInstance().getLastOnline()) > 0)
        {
            // On a new day the running stage is stopped and the counter reset is flagged as
            // pending rather than done here.
            StageManager.getInstance().stopStage();
            GameCounter.getInstance().setResetPending(true);
        }
        else
        {
            // The flag is set on both branches, so it always reflects this startup's check.
            GameCounter.getInstance().setResetPending(false);
        }
        PlayerData.getInstance().setLastOnline(now);
    }

    @Override
    public void dispose() {
    }

    /**
     * Creates one pool per particle effect file. The instances are not kept, so any registration
     * happens inside the ParticlePool constructor. Most pools take an effect file, the "particle"
     * name and two counts, and the counts differ per effect.
     */
    public void loadParticles() {
        new ParticlePool("hit.p", "particle", 200, 200);
        new ParticlePool("boom.p", "particle", 50, 100);
        new ParticlePool("boom_s.p", "particle", 50, 100);
        new ParticlePool("boom_mini.p", "particle", 50, 100);
        new ParticlePool("itemgreen.p", "particle", 20, 20);
        new ParticlePool("itemred.p", "particle", 20, 20);
        new ParticlePool("boom_m.p", "particle", 1, 1);
        new ParticlePool("health.p", "particle", 50, 50);
        new ParticlePool("dead2.p", "particle", 10, 10);
        new ParticlePool("super.p", "particle", 1, 1);
        new ParticlePool("big2x2.p", "particle", 50, 100);
        new ParticlePool("laserHit.p", "particle", 50, 100);
        new ParticlePool("head_xanh.p", "particle", 1, 1);
        new ParticlePool("head_vang.p", "particle", 1, 1);
        new ParticlePool("head_do.p", "particle", 1, 1);
        new ParticlePool("head_cam.p", "particle", 1, 1);
        new ParticlePool("tail_1.p", "particle", 1, 1);
        new ParticlePool("tail_2.p", "particle", 1, 1);
        new ParticlePool("tail_3.p", "particle", 1, 1);
        new ParticlePool("tail_4.p", "particle", 1, 1);

        new ParticlePool("wingtail_1.p", "particle", 1, 1);
        new ParticlePool("wingtail_2.p", "particle", 1, 1);
        new ParticlePool("wingtail_tim.p", "particle", 1, 1);


        new ParticlePool("ballpunch.p", "particle", 10, 10);
        new ParticlePool("ballelectric.p", "particle", 10, 10);
        new ParticlePool("crystalchange.p", "particle", 2, 2);

        new ParticlePool("warning.p", "particle", 1, 1);
        new ParticlePool("cut.p", "particle", 50, 100);

        new ParticlePool("header_plane.p", "particle", 1, 1);
        new ParticlePool("eshield.p", "particle", 40, 80);
        new ParticlePool("eateff.p", "particle", 30, 60);
        new ParticlePool("heal1.p", "particle", 100, 200);
        new ParticlePool("heal2.p", "particle", 30, 60);
        new ParticlePool("heal3.p", "particle", 20, 40);
        new ParticlePool("healfrom.p", "particle", 30, 60);
        new ParticlePool("healto.p", "particle", 20, 40);
        new ParticlePool("thienha.p", "particle", 3, 3);
        new ParticlePool("thienha2.p", "particle", 3, 3);
        // This pool uses the constructor without the "particle" argument.
        new ParticlePool("slow.p", 1, 1);
        new ParticlePool("slowto.p", "particle", 20, 40);
    }
}

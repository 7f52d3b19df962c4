/*
 * Drives the real game, booted once for the whole class, through its own input: each test taps HUD
 * widgets by path or stage position and then checks the player data, counters and HUD the tap
 * changed. A local HTTP server queues every request URI it receives, and the remote config points
 * event tracking at it, so tests can read which level events the game reports. The boot seeds a
 * player last online two days ago. All tests share that one game and its singletons, so each
 * starts from the state the earlier ones left, which is why their order is fixed by name.
 */
package com.game.screen;

import static com.game.screen.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.MainGame;
import com.game.data.GameConfig;
import com.game.data.GameCounter;
import com.game.data.PlayerData;
import com.game.data.ShopItem;
import com.game.data.UpgradeCosts;
import com.game.play.GameWorld;
import com.game.player.plane.PlayerPlane;
import com.game.screen.widget.EnergyTimer;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.data.Mission;
import app.scene.AudioManager;
import testsupport.Headless;
import testsupport.TestServices;

/** The menu jobs, clicked on the real game after its loading screen. The level start runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameScreenJobsTest {
    /**
     * Services handed to MainGame; tests steer rewarded videos through rewardWatched and read back
     * its interstitials count and its events list.
     */
    static final TestServices services = new TestServices();
    /**
     * Holds at most eight URIs; add throws IllegalStateException while eight are still unread, so
     * a test that expects fresh requests clears it first.
     */
    static final BlockingQueue<String> requests = new ArrayBlockingQueue<>(8);
    static HttpServer server;

    @BeforeClass
    public static void bootToTheHomeScreen() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 takes the system default; the
        // tracking URL below reads the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so any request the game sends is queued whatever
        // its path and query.
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            // A length of -1 sends the 200 status with no body at all.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        // The tests expect the game's requests under this base to start with /event?eventname=.
        services.remote.put("http_track_event", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Headless.run(() -> {
            // Cleared before the boot so Home.boot waits for this game's screen, not one left by
            // an earlier test class.
            GameScreen.instance = null;
            player().load();
            player().setLevel(1);
            com.game.events.StageManager.getInstance().completeStage(0);
            // A played-game count and a set mission flag that the day change is expected to clear
            // back to 0 and false.
            GameCounter.getInstance().addCount("game", 3);
            player().setPrefTrue("game");
            // Two days away, which the boot is expected to turn into banked energy, a reopened
            // gift and reset missions, as the first tests check.
            player().setLastOnline(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
            // Ten minutes since the last coin reward, the span the collector test expects to find
            // banked as gold.
            player().setLastOnlineCoinReward(System.currentTimeMillis() - 10 * 60 * 1000L);
        });
        // Returns only once the home screen exists and its plane has stopped moving, so the first
        // taps land on settled widgets.
        boot(new MainGame(services));
    }

    /** Ends the run and lets the next test class wait for the screen of its own game. */
    @AfterClass
    public static void leaveGame() {
        server.stop(0);
        Headless.run(() -> GameScreen.instance = null);
    }

    static PlayerData player() {
        return PlayerData.getInstance();
    }

    static GameScreen screen() {
        return GameScreen.instance;
    }

    /** A tap on the shade beside the open panel closes it. */
    static void closePanel() {
        // Home.tapAt flips y as 1280 - y, so stage point (360, 40) reaches the input processor as
        // (360, 1240), near the bottom edge.
        tapAt(360, 40);
    }

    static void setDiamonds(int n) {
        // Adds the difference, which is negative when lowering: holding 5, setDiamonds(2) adds -3.
        player().addDiamond(n - player().getDiamond());
    }

    @Test
    public void aComebackBanksTheMinutesAwayAndTheCollectorPaysThemOut() {
        Headless.run(() -> {
            assertEquals("one energy per 5 minutes away", 12, player().getEnergy());
            assertEquals("the header shows it", "12", MainGame.hud.query("home/header/energy/amount", Label.class).getText().toString());
            // Gold earned while away is held as a decimal string in the reward field until the
            // collector is tapped.
            BigInteger banked = new BigInteger(player().getGoldReward());
            assertTrue("10 minutes at a tenth of the collector's 30", banked.compareTo(BigInteger.valueOf(30)) >= 0);
            BigInteger gold = new BigInteger(player().getGold());
            tap("home/collect");
            // Collecting moves the whole banked sum into gold and zeroes the reward.
            assertEquals(gold.add(banked).toString(), player().getGold());
            assertEquals("0", player().getGoldReward());
        });
    }

    @Test
    public void aDayLaterTheGiftReopensAndTheMissionsStartAgain() {
        Headless.run(() -> {
            // After the two-day gap the gift is claimable again from day 1, and the counter and
            // flag seeded at boot are back to 0 and false.
            assertFalse(player().isReceiveGift());
            assertEquals(1, player().getDayGift());
            assertEquals(0, GameCounter.getInstance().getCount("game"));
            assertFalse(player().getPrefBoolean("game"));
        });
    }

    @Test
    public void aDiamondExchangeGrantsCoinsAndEnergyWithinTheDiamondsHeld() {
        Headless.run(() -> {
            setDiamonds(2);
            int goldValue = player().getGoldValueLevel();
            // Gold value level 2 makes one diamond worth 2000 coins, the 2K shown below; the
            // player's own level is put back after the exchange.
            player().setGoldValueLevel(2);
            BigInteger gold = new BigInteger(player().getGold());
            tap("home/header/money");
            // With two diamonds, three plus taps stop at a cost of 2 and three minus taps stop at
            // 0, so the cost stays between 0 and the diamonds held.
            for (int i = 0; i < 3; i++) tap("coin_exchange/spend/btn_plus");
            assertEquals(2, screen().coinExchangeCost);
            for (int i = 0; i < 3; i++) tap("coin_exchange/spend/btn_minus");
            assertEquals(0, screen().coinExchangeCost);
            tap("coin_exchange/spend/btn_plus");
            assertEquals("2K", MainGame.hud.query("coin_exchange/get/lb_get", Label.class).getText().toString());
            tap("coin_exchange/btn");
            assertEquals("the exchange pays what it shows", gold.add(BigInteger.valueOf(2000)).toString(), player().getGold());
            player().setGoldValueLevel(goldValue);
            assertEquals(1, player().getDiamond());

            // The last diamond buys energy: one diamond gives 5, capped at 80.
            int energy = player().getEnergy();
            closePanel();
            tap("home/header/energy");
            tap("energy_exchange/spend/btn_plus");
            assertEquals(1, screen().energyExchangeCost);
            tap("energy_exchange/btn");
            closePanel();
            assertEquals(Math.min(80, energy + 5), player().getEnergy());
            assertEquals(0, player().getDiamond());
        });
    }

    @Test
    public void aDragWithoutAPlaneIsIgnored() {
        Headless.run(() -> {
            // The plane is removed only for the drag and restored in finally because later tests
            // tap and move it; the test passes when the drag throws nothing.
            PlayerPlane plane = GameWorld.player;
            GameWorld.player = null;
            try {
                Gdx.input.getInputProcessor().touchDragged(320, 600, 0);
            } finally {
                GameWorld.player = plane;
            }
        });
    }

    @Test
    public void aMissionCompletesAtItsGoalAndPaysItsRewardOnce() {
        Headless.run(() -> {
            // The second mission entry, counted under its own key; the count is raised to one
            // short of its goal.
            Mission games = Mission.MISSIONS.get(1);
            GameCounter.getInstance().setResetPending(true);
            GameCounter.getInstance().addCount(games.key, games.goal - 1);
            BigInteger gold = new BigInteger(player().getGold());
            tap("home/function/gift");
            // A tap below the goal pays nothing and leaves the mission flag unset.
            tap("challenge/challenge/challenge1/btn");
            assertFalse(player().getPrefBoolean(games.key));

            GameCounter.getInstance().addCount(games.key, 1);
            closePanel();
            tap("home/function/gift");
            // At the goal the first tap pays and sets the flag; the second finds the flag set and
            // pays nothing, so gold rises by exactly one reward.
            tap("challenge/challenge/challenge1/btn");
            tap("challenge/challenge/challenge1/btn");
            closePanel();
            assertEquals(gold.add(BigInteger.valueOf(games.reward)).toString(), player().getGold());
            assertTrue(player().getPrefBoolean(games.key));
        });
    }

    @Test
    public void aWonRunIsReportedMovesOnAndItsCoinsAreBankedAfterAnInterstitial() throws Exception {
        // Read before the run since winning raises the level; the one-element array lets the
        // lambda hand the energy value out.
        int level = player().getLevel();
        int[] energy = {0};
        Headless.run(() -> {
            player().addEnergy(10);
            energy[0] = player().getEnergy();
            // Tapping the home plane starts the level and spends energy.
            tap(screen().playerHitbox);
            // Clears the enemy layer's pending actions and jumps to wave 3, started, with 200
            // coins in hand; the test expects this to end as a won level.
            GameWorld.getEnemyLayer().clearActions();
            GameWorld.setWave(3);
            GameWorld.setStarted(true);
            GameWorld.coins = BigInteger.valueOf(200);
        });
        Set<String> reported = new HashSet<>();
        // Waits up to 10 s for each of two requests; String.valueOf turns a timeout's null into
        // "null" so the comparison fails instead of throwing, and the regex cuts from the first &
        // so only path and event name are compared, in any order through the set.
        for (int i = 0; i < 2; i++) reported.add(String.valueOf(requests.poll(10, TimeUnit.SECONDS)).replaceAll("&.*", ""));
        assertEquals(new HashSet<>(Arrays.asList("/event?eventname=nlevel_start_" + level, "/event?eventname=nlevel_completed_" + level)), reported);
        Headless.await("the plane leaves and the win shows", () -> MainGame.hud.query("win", Actor.class).getStage() != null);
        BigInteger gold = new BigInteger(player().getGold());
        // Snapshot before the win button, which is expected to show exactly one interstitial.
        int shown = services.interstitials;
        Headless.run(() -> {
            assertEquals(level + 1, player().getLevel());
            // energy[0] is the value after the added 10, before the play spent any, so equality
            // means the play's cost came back.
            assertEquals("the win gives back the play's energy", energy[0], player().getEnergy());
            tap("win/btn");
            assertEquals(shown + 1, services.interstitials);
            // The run's 200 coins are banked only on the win button, after the interstitial.
            assertEquals(gold.add(BigInteger.valueOf(200)).toString(), player().getGold());
        });
        // Waits until the home plane has no MoveToAction left, so later taps hit it in its lane.
        Headless.await("the home plane is back in its lane", () -> inLane(screen().player));
    }

    @Test
    public void anUpgradeTakesItsCostOrOpensTheCoinExchange() {
        Headless.run(() -> {
            tap("home/upgrade/gun");
            // Leaves exactly 10 gold by subtracting the current gold minus 10.
            player().subtractGold(new BigInteger(player().getGold()).subtract(BigInteger.valueOf(10)));
            int level = player().getPlaneFireRateLevel();
            // With 10 gold the rate upgrade neither charges nor levels up; it opens the coin
            // exchange instead.
            tap("home/upgrade_gun/btn_rate");
            assertEquals(level, player().getPlaneFireRateLevel());
            assertEquals("10", player().getGold());
            assertNotNull("short of gold the coin exchange opens", MainGame.hud.query("coin_exchange", Actor.class).getStage());

            BigInteger cost = UpgradeCosts.getInstance().getPlaneFireRateUpgradeCost();
            // Adds exactly the upgrade cost, so a successful buy brings gold back to 10.
            player().addCoins(cost.toString());
            // Closes the coin exchange so the next tap reaches the upgrade panel.
            closePanel();
            tap("home/upgrade_gun/btn_rate");
            assertEquals(level + 1, player().getPlaneFireRateLevel());
            assertEquals("10", player().getGold());
        });
    }

    @Test
    public void claimingTheDailyGiftGrantsTheDayAndTheWeekWraps() {
        String[] claimed = {null};
        Headless.run(() -> {
            com.game.events.StageManager.getInstance().stopStage();
            // Day 2 pays ShopItem.ITEMS[2] in gold and advances the day to 3.
            player().setDayGift(2);
            BigInteger gold = new BigInteger(player().getGold());
            tap("home/function/mission");
            tap("daily/claim");
            assertEquals(gold.add(new BigInteger(ShopItem.ITEMS[2].amount)).toString(), player().getGold());
            assertEquals(3, player().getDayGift());
            assertTrue(player().isReceiveGift());
            // Gold, diamonds and day in one string, so one comparison shows no later tap changed
            // any of them.
            claimed[0] = player().getGold() + " " + player().getDiamond() + " " + player().getDayGift();
            // A watched video would let the double claim pay, were a second claim allowed that
            // day.
            services.rewardWatched = true;
            for (String widget : new String[] {"daily/claim", "daily/claim_x2", "daily/day6", "daily/days/1"}) tap(widget);
        });
        Headless.run(() -> {
            closePanel();
            assertEquals("one gift a day, whatever is tapped", claimed[0], player().getGold() + " " + player().getDiamond() + " " + player().getDayGift());

            com.game.events.StageManager.getInstance().stopStage();
            // Day 6 pays ShopItem.ITEMS[6] in diamonds and wraps the day back to 0.
            player().setDayGift(6);
            int diamonds = player().getDiamond();
            tap("home/function/mission");
            tap("daily/day6");
            tap("daily/claim");
            closePanel();
            assertEquals(diamonds + Integer.parseInt(ShopItem.ITEMS[6].amount), player().getDiamond());
            assertEquals(0, player().getDayGift());
        });
    }

    @Test
    public void aWatchedRewardedVideoDoublesTheDailyGift() {
        Headless.run(() -> {
            com.game.events.StageManager.getInstance().stopStage();
            player().setDayGift(0);
            // A rewarded video closed before its end: the double claim must grant nothing.
            services.rewardWatched = false;
            tap("home/function/mission");
            tap("daily/claim_x2");
        });
        // Read after the failed double claim, as the base for the paid one.
        BigInteger gold = new BigInteger(player().getGold());
        int ads = GameCounter.getInstance().getCount("ads");
        Headless.run(() -> {
            assertEquals("a video closed early grants nothing", gold.toString(), player().getGold());
            services.rewardWatched = true;
            tap("daily/claim_x2");
            closePanel();
        });
        Headless.run(() -> {
            // shiftLeft(1) doubles day 0's amount: if the item held 100 coins, 200 are added.
            assertEquals(gold.add(new BigInteger(ShopItem.ITEMS[0].amount).shiftLeft(1)).toString(), player().getGold());
            // Only the watched video counts, since the snapshot was taken after the early close.
            assertEquals(ads + 1, GameCounter.getInstance().getCount("ads"));
        });
    }

    @Test
    public void settingsSwitchSoundAndVibrationAndTheLanguageIsKept() {
        Headless.run(() -> {
            tap("home/function/settings");
            tap("setting/sound");
            assertFalse(player().isSound());
            assertTrue("sound off mutes the game", AudioManager.muted);
            tap("setting/vibrate");
            assertFalse(player().isVibrate());
            assertEquals("no vibration time", 0, GameConfig.vibrateMillis);
            tap("setting/language");
            // The fourth language entry, saved as index 3.
            tap("lang/langs/3");
            closePanel();
            assertEquals(3, player().getLanguageIndex());
        });
    }

    @Test
    public void theEnergyCountdownFollowsRealTime() {
        int[] energy = {0};
        Headless.run(() -> {
            energy[0] = player().getEnergy();
            // Two seconds until the next energy point.
            EnergyTimer.remaining = 2000;
        });
        // Measured in wall time around the wait; the 1.9 s to 3 s window allows for polling delay
        // but rejects a timer running faster or slower than the clock.
        long start = System.nanoTime();
        Headless.await("an energy point comes", () -> player().getEnergy() > energy[0]);
        long ms = (System.nanoTime() - start) / 1_000_000;
        assertTrue("2 s, not 200 frames: " + ms + " ms", ms > 1900 && ms < 3000);
    }

    @Test
    public void theLevelStartIsTrackedWithTheLevel() throws Exception {
        // Drops requests from earlier tests, so the poll reads this level's start.
        requests.clear();
        int games = GameCounter.getInstance().getCount("game");
        Headless.run(() -> {
            player().addEnergy(10);
            // Level 4 with energy to spare, so the plane tap starts a level whose number the event
            // must carry.
            player().setLevel(4);
            tap(screen().playerHitbox);
        });
        try {
            // The full URI this time, with the language and user id kept.
            assertEquals("/event?eventname=nlevel_start_4&language=vi&userid=" + player().getUserId(), requests.poll(10, TimeUnit.SECONDS));
            assertTrue(services.events.contains("nlevel_start_4"));
            assertEquals(games + 1, GameCounter.getInstance().getCount("game"));
            Headless.run(() -> {
                // Key A is expected to win the level, which takes the play HUD off the stage.
                Gdx.input.getInputProcessor().keyDown(Input.Keys.A);
                assertNull("key A's win clears the play HUD", MainGame.hud.query("play", Actor.class).getStage());
            });
        } finally {
            // Resets the world even when an assertion fails, since this last test leaves a level
            // under way.
            Headless.run(GameWorld::resetGameData);
        }
    }
}

/*
 * Checks the HUD that GameScreen builds from its layouts, reaching it through MainGame.hud and
 * driving it with boot, tap and tapAt from the static import of Home. Panels are found by slash
 * paths through query. A panel counts as shown only while its root group is a direct child of the
 * HUD. Opening a panel from another one puts an overlay right under it, whose tap runs the latest
 * callback and is then removed. All tests share the one game booted by startGame.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.MainGame;
import com.game.data.PowerUpType;
import com.game.util.RadialWipeImage;
import com.velsavan.utils.hud.Button;
import com.velsavan.utils.hud.GridGroup;
import com.velsavan.utils.hud.HUD;
import com.velsavan.utils.hud.MapGroup;
import com.velsavan.utils.hud.ProgressBar;
import org.junit.BeforeClass;
import org.junit.Test;
import app.scene.Assets;
import app.scene.StageManager;
import testsupport.Headless;

import static com.game.screen.Home.*;
import static org.junit.Assert.*;

/** The HUD as GameScreen builds it from the 17 layouts, driven through the game's own input. */
public class GameScreenHudTest {
    /**
     * One root per layout, 17 in all; each is queried as a MapGroup.
     */
    static final String[] ROOTS = {"home", "setting", "pedia", "daily_collect", "daily", "virus_info", "challenge",
            "coin_exchange", "energy_exchange", "limited", "lose", "lucky_prize", "pause", "play", "remove_ads", "win", "lang"};

    @BeforeClass
    public static void startGame() {
        boot(new MainGame(null));
    }

    static HUD hud() {
        return MainGame.hud;
    }

    static void expect(Class<?> type, String... paths) {
        // isInstance is false for null too, so a missing path fails with the path and expected
        // type in the message.
        for (String path : paths) assertTrue(path + " is a " + type.getSimpleName(), type.isInstance(hud().query(path, Actor.class)));
    }

    static boolean shown(String root) {
        // A closed panel that has been loaded has no parent or another one, so only a direct child
        // of the HUD counts.
        return hud().query(root, MapGroup.class).getParent() == hud();
    }

    @Test
    public void layoutsHoldEveryPathTheCodeQueries() {
        Headless.run(() -> {
            for (String root : ROOTS) {
                expect(MapGroup.class, root);
                // At start only home is attached.
                assertEquals(root + " is shown only when opened", root.equals("home"), shown(root));
            }
            expect(MapGroup.class, "home/header/money", "home/header/energy", "home/header/diamond", "home/collect",
                    "home/upgrade_gun", "home/upgrade_coin", "home/upgrade_wing", "daily/day6", "win/energy");
            expect(Image.class, "home/title", "home/header/money/ic", "home/header/energy/icE", "home/header/diamond/icD",
                    "home/collect/circle_rotate", "setting/sound", "setting/vibrate", "daily/day6/frm", "daily/day6/ic",
                    "virus_info/icon", "play/info/ic", "win/header/energy/ic", "win/level/pre", "win/level/center", "win/level/next");
            expect(Label.class, "home/header/money/amount", "home/header/energy/amount", "home/header/energy/time",
                    "home/header/diamond/amount", "home/level/pre_lv", "home/level/cur_lv", "home/level/next_lv",
                    "home/collect/collect_amount", "virus_info/name", "virus_info/desc_info/desc", "virus_info/desc_tip/desc",
                    "virus_info/info/diamond", "coin_exchange/spend/lb_spend", "coin_exchange/get/lb_get",
                    "energy_exchange/spend/lb_spend", "energy_exchange/get/lb_get", "play/info/ncoin", "win/header/money/amount",
                    "win/header/energy/amount", "win/header/diamond/amount", "win/level/pre_lv", "win/level/cur_lv",
                    "win/level/next_lv", "win/energy/e_add", "win/txtEarn");
            expect(Button.class, "daily/claim", "coin_exchange/btn", "energy_exchange/btn", "win/btn");
            expect(Actor.class, "home/function/settings", "home/function/mission", "home/function/gift", "home/function/virus",
                    "home/function/limited", "home/upgrade/gun", "home/upgrade/wing", "home/upgrade/coin", "setting/language",
                    "setting/feedback", "setting/about", "daily/claim_x2", "coin_exchange/spend/btn_plus",
                    "coin_exchange/spend/btn_minus", "energy_exchange/spend/btn_plus", "energy_exchange/spend/btn_minus",
                    "play/info", "win/btn_lucky");
            expect(ProgressBar.class, "play/virus_bar");
            // The three upgrade panels share the same child names under their own root.
            for (String panel : new String[]{"gun", "coin", "wing"}) {
                String p = "home/upgrade_" + panel + "/";
                expect(Label.class, p + "rate_lv", p + "power_lv", p + "rate_value", p + "power_value");
                expect(Button.class, p + "btn_rate", p + "btn_power");
            }
            for (int i = 1; i <= 8; i++) {
                expect(MapGroup.class, "home/upgrade_wing/guns/" + i);
                expect(Image.class, "home/upgrade_wing/guns/" + i + "/frm", "home/upgrade_wing/guns/" + i + "/ic");
            }
            for (int i = 1; i <= 18; i++) expect(Actor.class, "pedia/pedias/" + i);
            for (int i = 1; i <= 7; i++) expect(Actor.class, "lang/langs/" + i);
            // Daily days are numbered from 0 to 6, unlike the lists above, which start at 1.
            for (int i = 0; i <= 6; i++) {
                expect(MapGroup.class, "daily/days/" + i);
                expect(Label.class, "daily/days/" + i + "/amount");
                expect(Image.class, "daily/days/" + i + "/frm", "daily/days/" + i + "/ic");
            }
            // Each challenge row repeats its number in its inner group name.
            for (int n = 1; n <= 4; n++) {
                String c = "challenge/challenge/challenge" + n;
                expect(MapGroup.class, c);
                expect(Image.class, c + "/challenge" + n + "/coin");
                expect(ProgressBar.class, c + "/progress");
                expect(Button.class, c + "/btn");
                expect(Label.class, c + "/name");
            }
        });
    }

    @Test
    public void clicksReachHandleEventWithTheirEventAndInt() {
        Headless.run(() -> {
            // The upgrade tabs switch by visibility within home, not by attaching panels.
            tap("home/upgrade/wing");
            assertTrue(hud().query("home/upgrade_wing", MapGroup.class).isVisible());
            assertFalse(hud().query("home/upgrade_gun", MapGroup.class).isVisible());
            tap("home/upgrade/coin");
            assertTrue(hud().query("home/upgrade_coin", MapGroup.class).isVisible());
            assertFalse(hud().query("home/upgrade_wing", MapGroup.class).isVisible());
            tap("home/upgrade/gun");
            assertTrue(hud().query("home/upgrade_gun", MapGroup.class).isVisible());

            tap("home/function/virus");
            assertTrue("the virus button opens the pedia", shown("pedia"));
            // A tap at (360, 40) goes to the overlay under the panel and closes it.
            tapAt(360, 40);
            assertFalse(shown("pedia"));
        });
    }

    @Test
    public void overlayTapRunsTheLatestCallbackAndHides() {
        Headless.run(() -> {
            // Counted before anything opens, so closing everything must bring the HUD back to this
            // size.
            int before = hud().getChildren().size;
            tap("home/function/virus");
            tap("pedia/pedias/1");
            // Opening the info from the pedia takes the pedia off the HUD.
            assertTrue("the info opens over the pedia's overlay", shown("virus_info") && !shown("pedia"));
            tapAt(360, 40);
            assertFalse("the info callback closed its panel", shown("virus_info"));
            assertEquals(before, hud().getChildren().size);

            tap("home/function/settings");
            assertTrue(shown("setting"));
            tap("setting/language");
            assertFalse(shown("setting"));
            assertTrue(shown("lang"));
            // The overlay is kept from its spot second from the top, to check afterwards that it
            // was removed.
            Actor overlay = hud().getChildren().get(hud().getChildren().size - 2);
            // Two more children than at the start: the language panel and its one overlay.
            assertEquals("one overlay, right under the panel", before + 2, hud().getChildren().size);
            tapAt(360, 40);
            assertFalse("the language callback closed its panel", shown("lang"));
            // Settings was already closed when language opened; the tap must not bring it back by
            // running its older callback.
            assertFalse("and not the settings one", shown("setting"));
            assertNull("the overlay is hidden", overlay.getParent());
            assertEquals(before, hud().getChildren().size);
        });
    }

    @Test
    public void absPosGivesANestedWidgetsCentreInHudCoordinates() {
        Headless.run(() -> {
            Image coin = hud().query("home/header/money/ic", Image.class);
            Vector2 centre = hud().absPos(coin, 0, 0, Align.center);
            // header 80 high at the top, chip at x 10 centred in it, 40x40 icon at x 8 in the chip
            assertEquals(38, centre.x, 0.01f);
            assertEquals(1240, centre.y, 0.01f);
            // Each call returns a new vector, so a caller may keep the result.
            assertNotSame(centre, hud().absPos(coin, 0, 0, Align.center));
        });
    }

    @Test
    public void reloadReplacesTheEntryAndAMissingPathIsSkipped() {
        Headless.run(() -> {
            MapGroup old = hud().query("win", MapGroup.class);
            // Loading the layout again replaces the stored win group rather than changing the old
            // one.
            hud().load(Gdx.files.internal("ui/win.ui.js").readString());
            MapGroup win = hud().query("win", MapGroup.class);
            assertNotSame(old, win);
            assertNull("loaded, not shown", win.getParent());
            // The button's parent is the new group, so queries go through the replaced entry.
            assertSame(win, hud().query("win/btn", Button.class).getParent());
            // The test passes as long as connecting a missing path does not throw.
            hud().clickConnect("win/no_such_button", "defaultHandler", "win/btn", 0, null);
        });
    }

    @Test
    public void removingAGridCellKeepsTheGridsViewport() {
        // Nine cells; taking out the middle one must leave the width and height at 600 by 300.
        GridGroup grid = new GridGroup(600, 300, 3, 10);
        for (int i = 1; i <= 9; i++) grid.addGrid(new Image(), "" + i);
        grid.remove("5");
        assertEquals(600, grid.getWidth(), 0);
        assertEquals(300, grid.getHeight(), 0);
    }

    @Test
    public void buffCountdownFadesWithItsParent() {
        Headless.run(() -> {
            Color drawn = new Color();
            // The wipe draws through its own PolygonSpriteBatch, overridden here to keep the
            // colour of what it draws instead of drawing.
            RadialWipeImage wipe = new RadialWipeImage(Assets.getAtlasRegion("play", PowerUpType.ITEMS[3].getAnimation()), new PolygonSpriteBatch() {
                @Override
                public void draw(Texture t, float[] v, int offset, int count, short[] tri, int triOffset, int triCount) {
                    // In a polygon batch's vertex data each vertex is x, y, packed colour, u, v,
                    // so offset + 2 is the first vertex's colour.
                    Color.abgr8888ToColor(drawn, v[offset + 2]);
                }
            });
            // The stage batch is begun and ended around the draw, as a stage draw would.
            Batch batch = StageManager.getStage().getBatch();
            batch.begin();
            // A parent alpha of 0.5 must reach the drawn colour as alpha 0.5.
            wipe.draw(batch, 0.5f);
            batch.end();
            assertEquals(0.5f, drawn.a, 0.01f);
        });
    }
}

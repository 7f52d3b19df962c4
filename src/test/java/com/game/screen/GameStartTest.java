/*
 * Writes saved progress into the PlayData preferences, boots MainGame with the desktop services,
 * and checks that the home header shows it; a tap on the plane then swaps the home HUD for the
 * play HUD and creatures must appear on the stage.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.MainGame;
import com.game.data.PlayerData;
import com.game.enemy.Creature;
import com.velsavan.utils.hud.MapGroup;
import org.junit.Test;
import testsupport.Headless;

import app.scene.StageManager;
import app.welvotia.DesktopLauncher;

import static org.junit.Assert.*;

/** The program's start as the desktop launcher joins it: loading, splash, home, then a level. */
public class GameStartTest {

    @Test
    public void startsAtHomeWithSavedProgressAndATapOnThePlanePlaysALevel() {
        Headless.run(() -> {
            Preferences saved = Gdx.app.getPreferences("PlayData");
            // Flushed before the boot so the game loads these values.
            saved.putString("gold", "12345").putInteger("energy", 7).putInteger("diamond", 9).flush();
        });
        Home.boot(new MainGame(new DesktopLauncher.DesktopServices()));

        Headless.run(() -> {
            // 12345 shown with one truncated decimal: 12.3K.
            assertEquals("12.3K", label("home/header/money/amount"));
            assertEquals("7", label("home/header/energy/amount"));
            assertEquals("9", label("home/header/diamond/amount"));
        });
        Headless.run(() -> {
            Home.tap(GameScreen.instance.playerHitbox);
            // Starting the level takes energy from 7 down to 2, a cost of five.
            assertEquals(2, PlayerData.getInstance().getEnergy());
            assertSame(MainGame.hud, MainGame.hud.query("play", MapGroup.class).getParent());
            assertNull(MainGame.hud.query("home", MapGroup.class).getParent());
        });

        Headless.await("creatures enter the level", () -> holdsCreature(StageManager.getStage().getRoot()));
    }

    static String label(String path) {
        return MainGame.hud.query(path, Label.class).getText().toString();
    }

    static boolean holdsCreature(Group group) {
        // Searches the actor tree depth first, descending into each nested Group.
        for (Actor a : group.getChildren())
            if (a instanceof Creature || a instanceof Group && holdsCreature((Group) a)) return true;
        return false;
    }
}

/*
 * Checks the level table that LevelData.loadLevels fills into the static LEVELS array, each test
 * inside Headless.run. One test loads the bundled table and samples weighted picks. The other
 * swaps Gdx.files for a proxy whose internal calls all return a temp file holding a one-level JSON
 * table. It then restores the real files and reloads, so LEVELS is rebuilt for later tests.
 */
package com.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import testsupport.Headless;

public class LevelTableTest {
    @Test
    public void everyPlayableLevelLoadsWithEnoughHpAndAMixOfCreatures() {
        Headless.run(() -> {
            LevelData.loadLevels();
            assertEquals(361, LevelData.LEVELS.length);
            for (LevelData level : LevelData.LEVELS)
                assertTrue(level.getTotalHp().compareTo(BigInteger.valueOf(224)) >= 0);
            Set<Integer> kinds = new HashSet<>();
            // Only distinct indexes are kept, so 2000 draws must reach all 18 kinds on that level.
            for (int i = 0; i < 2000; i++) kinds.add(LevelData.LEVELS[359].pickWeightedIndex());
            assertEquals(18, kinds.size());
        });
    }

    @Test
    public void aFractionalHpKeepsItsFractionUnderTheSuffix() {
        Headless.run(() -> {
            FileHandle file = FileHandle.tempFile("levels");
            file.writeString("[{\"id1\":1,\"id2\":0,\"id3\":0,\"id4\":0,\"id5\":0,\"id6\":0,\"id7\":0,\"id8\":0,\"id9\":0,\"id10\":0,"
                    + "\"id11\":0,\"id12\":0,\"id13\":0,\"id14\":0,\"id15\":0,\"id16\":0,\"id17\":0,\"id18\":0,\"totalHp\":\"1.5K\"}]", false);
            Files files = Gdx.files;
            Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
                    (p, m, a) -> m.getName().equals("internal") ? file : m.invoke(files, a));
            try {
                LevelData.loadLevels();
                // 1.5 under the K suffix gives 1.5 × 1000 = 1500, not 1000.
                assertEquals(BigInteger.valueOf(1500), LevelData.LEVELS[0].getTotalHp());
            } finally {
                Gdx.files = files;
                file.delete();
                LevelData.loadLevels();
            }
        });
    }
}

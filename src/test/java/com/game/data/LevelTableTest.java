package com.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
            for (int i = 0; i < 2000; i++) kinds.add(LevelData.LEVELS[359].pickWeightedIndex());
            assertEquals(18, kinds.size());
        });
    }
}

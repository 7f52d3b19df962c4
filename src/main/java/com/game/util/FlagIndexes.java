package com.game.util;

import java.util.HashMap;

public class FlagIndexes {

    public static int baseFlag = 1 << 0;
    public static int inBuffFlag = 1 << 1;
    public static int goldModeFlag = 1 << 2;
    public static int autoFireFlag = 1 << 3;

    static int baseInBuff = baseFlag | inBuffFlag;
    static int baseGoldMode = baseFlag | goldModeFlag;
    static int baseInBuffGoldMode = baseFlag | inBuffFlag | goldModeFlag;
    static int baseAutoFire = baseFlag | autoFireFlag;
    static int baseInBuffAutoFire = baseFlag | inBuffFlag | autoFireFlag;
    static int baseAutoFireGoldMode = baseFlag | autoFireFlag | goldModeFlag;
    static int allFlags = baseFlag | inBuffFlag | autoFireFlag | goldModeFlag;

    public static HashMap<Integer, Integer> indexByFlags = new HashMap<>();

    public static HashMap<Integer, Integer> getIndexByFlags() {
        return indexByFlags;
    }

    /**
     * Only combinations that contain baseFlag get an index. Any other key is absent, so get()
     * returns null. This must run before any lookup.
     */
    public static void fillIndexByFlags() {
        indexByFlags.put(baseFlag, 0);
        // The index adds 4 for inBuffFlag, 2 for autoFireFlag and 1 for goldModeFlag, so
        // baseInBuffAutoFire gives 4 + 2 = 6.
        indexByFlags.put(baseInBuff, 4);
        indexByFlags.put(baseGoldMode, 1);
        indexByFlags.put(baseInBuffGoldMode, 5);
        indexByFlags.put(baseAutoFire, 2);
        indexByFlags.put(baseInBuffAutoFire, 6);
        indexByFlags.put(baseAutoFireGoldMode, 3);
        indexByFlags.put(allFlags, 7);
    }

}

package com.game.util;

import java.util.HashMap;

public class FlagIndexes {

    public static int bitOne = 1 << 0;
    public static int bitTwo = 1 << 1;
    public static int bitFour = 1 << 2;
    public static int bitEight = 1 << 3;

    static int bitsOneTwo = bitOne | bitTwo;
    static int bitsOneFour = bitOne | bitFour;
    static int bitsOneTwoFour = bitOne | bitTwo | bitFour;
    static int bitsOneEight = bitOne | bitEight;
    static int bitsOneTwoEight = bitOne | bitTwo | bitEight;
    static int bitsOneEightFour = bitOne | bitEight | bitFour;
    static int bitsAll = bitOne | bitTwo | bitEight | bitFour;

    public static HashMap<Integer, Integer> indexByFlags = new HashMap<>();

    public static HashMap<Integer, Integer> getIndexByFlags() {
        return indexByFlags;
    }

    /**
     * Only combinations that contain bitOne get an index. Any other key is absent, so get()
     * returns null. This must run before any lookup.
     */
    public static void fillIndexByFlags() {
        indexByFlags.put(bitOne, 0);
        // The index adds 4 for bitTwo, 2 for bitEight and 1 for bitFour, so bitsOneTwoEight gives
        // 4 + 2 = 6.
        indexByFlags.put(bitsOneTwo, 4);
        indexByFlags.put(bitsOneFour, 1);
        indexByFlags.put(bitsOneTwoFour, 5);
        indexByFlags.put(bitsOneEight, 2);
        indexByFlags.put(bitsOneTwoEight, 6);
        indexByFlags.put(bitsOneEightFour, 3);
        indexByFlags.put(bitsAll, 7);
    }

}

package com.game.util;

/**
 * Unlock orders (PlaneConfig.getUnlockOrder()) of the swarm, corner and saw wings. Public, static
 * and not final, so any code can reassign them at runtime.
 */
public class Limits {
    public static int swarmWingOrder = 13;
    public static int cornerWingOrder = 14;
    public static int sawWingOrder = 16;
}

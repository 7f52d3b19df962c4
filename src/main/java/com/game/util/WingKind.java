package com.game.util;

/**
 * Plane ids (PlaneConfig.getId()) that pick how a sub-wing scales and moves its shots.
 */
public class WingKind {
    public static final int POP = 1;
    public static final int SLIDE = 2;
    public static final int GROW = 3;
    public static final int PULSE = 4;
    public static final int TWIN = 5;
    public static final int QUAD = 6;
    public static final int SPEED = 7;
    public static final int BASIC = 8;
}

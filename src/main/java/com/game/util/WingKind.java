package com.game.util;

/**
 * Plane ids (PlaneConfig.getId()) that pick how a sub-wing scales and moves its shots.
 */
public class WingKind {
    public static final int BUBBLE = 1;
    public static final int FIRE = 2;
    public static final int LASER = 3;
    public static final int ROCKET = 4;
    public static final int SWARM = 5;
    public static final int CORNER = 6;
    public static final int THUNDER = 7;
    public static final int SAW = 8;
}

package com.game.util;

/**
 * Public, static and not final, so any code can reassign these sizes at runtime.
 */
public class Limits {
    public static int sizeSmall = 13;
    public static int sizeMedium = 14;
    public static int sizeLarge = 16;
}

/*
 * Alignment bit flags combined with bitwise OR: c=1, t=2, b=4, l=8, r=16, and every other constant
 * is a sum of these, e.g. tr = t|r = 18, cb = c|b = 5.
 */
package com.velsavan.utils.hud;

public class AL {
    public static final int b = 4;
    public static final int bl = 12;
    public static final int br = 20;
    public static final int c = 1;
    public static final int cb = 5;
    public static final int cl = 9;
    public static final int cr = 17;
    public static final int ct = 3;
    public static final int l = 8;
    public static final int r = 16;
    public static final int t = 2;
    public static final int tl = 10;
    public static final int tr = 18;
}

/*
 * Ordinals of these values are matched against PlaneConfig types in SubWing.
 */
package com.game.wing;

public enum WingType {
    NONE,
    WING2,
    WING4;
}

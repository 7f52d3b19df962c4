/*
 * Lists five behavior kinds, with NONE as the first constant.
 */
package com.game.data;

public enum BehaviorType {
    NONE, CHANGESPEED, COLLIDE, AVOID, FOLLOW
}

/*
 * Enumerates the bullet effect kinds, including NONE for no effect.
 */
package com.game.data;

public enum BulletEffect {
    NONE, HEALTH, SPEEDDOWN, EXPLODE, EAT, STICK, INSTANTIATE, BLOODSUCKING, UNSTOPPABLE, TAKEDAMAGE_HEALTH, TAKEDAMAGE_SCALE, CLONE3, SHOOT3, CHANGESPEED, CHANGESIZE
}

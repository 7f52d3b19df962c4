/*
 * Keeps tuning values as public static fields and exposes getters that mostly ask RemoteConfig for
 * a keyed value while passing a built-in default. Several getters pass the matching static field
 * as that default, so changing checkInterval, dropThreshold, maxCloneEnemy, maxShootEnemy or
 * winEnergyText changes the fallback they use. The other getters carry their defaults inline.
 */
package com.game.data;

import com.game.RemoteConfig;

public class GameConfig {
    public static int healPerHit = 2;
    public static float spawnRatio = 0.3f;
    public static int maxCloneEnemy = 20;
    public static int maxShootEnemy = 10;
    public static int energyPerDiamond = 5;
    /**
     * coinsPerDiamond and winEnergyText are kept as strings, not ints.
     */
    public static String coinsPerDiamond = "1000";
    public static int maxEnergy = 80;
    /**
     * số lượng energy có được sau khi hoàn thành 1 level
     */
    public static String winEnergyText = "5";
    public static int vibrateMillis = 60;
    public static int maxLevel = 360;

    /** Remote Config: CHECK_INTERVAL */
    public static int checkInterval = 2000;  // default fallback

    /** Remote Config: DROP_THRESHOLD */
    public static int dropThreshold = 10;

    public static int getCheckInterval() {
        return RemoteConfig.getInt("CHECK_INTERVAL", checkInterval);
    }
    public static int getDropThreshold() {
        return RemoteConfig.getInt("DROP_THRESHOLD", dropThreshold);
    }
    public static int getDropCoinLevel1(){
        return RemoteConfig.getInt("DropCoinByLevel_num1", 500);
    }
    public static int getDropCoinLevel2(){
        return RemoteConfig.getInt("DropCoinByLevel_num2", 20);
    }
    public static int getGoldDropRate(){
        return RemoteConfig.getInt("GOLD_DROP_RATE", 50);
    }
    public static int getDropCoinFactor(){
        return RemoteConfig.getInt("GetDropCoinFactorValue", 300);
    }
    public static int getRecoverEnergyTime(){
        // The default is 5*60*1000, which is 300000.
        return RemoteConfig.getInt("GetTimeRecoverEnergy", 5*60*1000);
    }
    public static int getTimeRewardCoin(){
        return RemoteConfig.getInt("GetTimeRewardCoin", 10);
    }
    /**
     * Returns text, unlike the int getters, since winEnergyText is kept as a string.
     */
    public static String getWinGameEnergy(){
        return RemoteConfig.getString("GetWinGameEnergy", winEnergyText);
    }
    public static int getMaxCloneEnemy(){
        return RemoteConfig.getInt("MAX_CLONE_ENEMY", maxCloneEnemy);
    }
    public static int getMaxShootEnemy(){
        return RemoteConfig.getInt("MAX_SHOOT_ENEMY", maxShootEnemy);
    }
    /**
     * Reads only the static field and does no RemoteConfig lookup, so only a write to spawnRatio
     * changes the result.
     */
    public static float getSpawnRatio(){
        return spawnRatio;
    }
    /**
     * EventTracker appends an event path to this base, and the default ends with a slash so the
     * two join directly.
     */
    public static String getTrackUrl(){
        return RemoteConfig.getString("http_track_event", "https://events.example/shooter/");
    }
    /**
     * The range getters return raw colon-separated strings; the Bubble, Fire, Laser, Rocket and
     * Thunder defaults have four fields, while the Saw, SubWing and SubWingMove defaults have six.
     */
    public static String getWingBubbleRange() {
        return RemoteConfig.getString("getRangeStrenghWingBubble", "1:36:1:2");
    }
    public static String getWingFireRange() {
        return RemoteConfig.getString("getRangeStrenghWingFire", "1:36:1.5:0.3");
    }
    public static String getWingLaserRange() {
        return RemoteConfig.getString("getRangeStrenghWingLaser", "1:36:1:2");
    }
    public static String getWingRocketRange() {
        return RemoteConfig.getString("getRangeStrenghWingRocket", "1:36:1:1.5");
    }
    public static String getWingSawRange() {
        return RemoteConfig.getString("getRangeStrenghWingSaw", "1:36:3:1.5:4:8");
    }
    public static String getSubWingRange() {
        return RemoteConfig.getString("getRangeStrenghWingSubWing", "1:36:4:1.5:4:8");
    }
    public static String getSubWingMoveRange() {
        return RemoteConfig.getString("getRangeStrenghWingSubWingMove", "1:36:4:1.5:4:8");
    }
    public static String getWingThunderRange() {
        return RemoteConfig.getString("getRangeStrenghWingThunder", "1:36:0.5:2");
    }
}

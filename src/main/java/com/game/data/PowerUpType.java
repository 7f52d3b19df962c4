/*
 * Holds a fixed table of ten power-up kinds in the static ITEMS array, each with an id, name,
 * cooldown key, animation name, positive flag, duration and cooldown. init must run first, since
 * ITEMS is null until then, and entries are then read only through their getters.
 */
package com.game.data;

public class PowerUpType {
    public static PowerUpType[] ITEMS;
    public float getDuration() {
        return duration;
    }
    public float getCooldown() {
        return cooldown;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getCdKey() {
        return cdKey;
    }
    public String getAnimation() {
        return runAnimation;
    }
    public boolean isPositive() {
        return positive;
    }

    int id;
    String  name;
    String  cdKey;        // key cooldown
    String  runAnimation; // animation khi đang chạy
    boolean positive;     // true nếu là boost, false nếu là penalty
    float duration;  // thời gian tồn tại
    float cooldown;  // thời gian hồi

    public PowerUpType(int id, String name, String cdKey, String anim, boolean positive, float duration, float cooldown, int[] extra) {
        this.id = id;
        this.name = name;
        this.cdKey = cdKey;
        this.runAnimation = anim;
        this.positive = positive;
        this.duration = duration;
        this.cooldown = cooldown;
    }

    public static void init() {
        // Slot i holds the entry with id i, so ITEMS[id] finds a kind directly.
        ITEMS = new PowerUpType[10];
        // Every entry here has duration 10 and cooldown 10.
        ITEMS[0] = new PowerUpType(0, "lamchamvirus", "cd_lamchamvirus", "item_process_run", true, 10f, 10f, new int[]{});
        ITEMS[1] = new PowerUpType(1, "maybayphu", "cd_maybayphu","item_process_run", true, 10f, 10f, new int[]{});
        ITEMS[2] = new PowerUpType(2, "sungphu", "cd_sungphu","item_process_run", true, 10f, 10f, new int[]{});
        ITEMS[3] = new PowerUpType(3, "themtien", "cd_themtien","item_process_run", true, 10f, 10f, new int[]{});
        ITEMS[4] = new PowerUpType(4, "dayluivirus", "cd_dayluivirus","item_process_run", true, 10f, 10f, new int[]{});
        ITEMS[5] = new PowerUpType(5, "x2lane", "cd_x2lance","item_process_run", true, 10f, 10f, new int[]{});
        ITEMS[6] = new PowerUpType(6, "sungchinh", "cd_sungchinh","item_process_run", true, 10f, 10f, new int[]{});
        // Entries 7 to 9 are the only ones with positive set to false, and only they use
        // item_process_run_red as their animation.
        ITEMS[7] = new PowerUpType(7, "virusphongto", "cd_virusphongto","item_process_run_red", false, 10f, 10f, new int[]{});
        ITEMS[8] = new PowerUpType(8, "lamchammaybay", "cd_lamchammaybay","item_process_run_red", false, 10f, 10f, new int[]{});
        ITEMS[9] = new PowerUpType(9, "virusnhanh", "cd_virusnhanh","item_process_run_red", false, 10f, 10f, new int[]{});
    }
}

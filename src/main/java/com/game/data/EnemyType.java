/*
 * Builds a fixed table of eighteen enemy kinds into the static TYPES array, each with a name, id,
 * group, delay list, weight and pattern list. init must run before TYPES or findById is used,
 * since TYPES is null until then. findById scans the table for a matching id, and the getters hand
 * out the stored values, including the arrays themselves.
 */
package com.game.data;

public class EnemyType {
    public static EnemyType[] TYPES;
    String name;
    int id, group;
    int[] delays;
    int weight;
    int[] pattern;

    public EnemyType(int index, String name, int id, int group, int[] delays, int weight, int[] pattern) {
        this.name = name;
        this.id = id;
        this.group = group;
        this.delays = delays;
        this.weight = weight;
        this.pattern = pattern;
    }

    /**
     * Linear scan that returns the first entry with this id, or null when none matches; with the
     * table from init, ids equal indexes, so findById(5) returns TYPES[5].
     */
    public static EnemyType findById(int id) {
        for (int index = 0; index < EnemyType.TYPES.length; ++index) {
            if (EnemyType.TYPES[index].id == id)
                return EnemyType.TYPES[index];
        }
        return null;
    }

    public static void init() {
        // Four entries, at indexes 0, 3, 5 and 9, have weight 0, and entries 3, 5 and 9 are also
        // the only ones with a nonzero group.
        TYPES = new EnemyType[18];
        TYPES[0] = new EnemyType(0, "ene1", 0, 0, new int[]{0}, 0, new int[]{0});
        TYPES[1] = new EnemyType(1, "ene4", 1, 0, new int[]{0}, 13, new int[]{3, 2, 2});
        TYPES[2] = new EnemyType(2, "ene17", 2, 0, new int[]{0}, 1, new int[]{1, 1});
        TYPES[3] = new EnemyType(3, "ene10", 3, 2, new int[]{0}, 0, new int[]{0});
        TYPES[4] = new EnemyType(4, "ene13", 4, 0, new int[]{0}, 2, new int[]{300});
        // Entries 5 and 9 are the only ones whose delays differ from {0}.
        TYPES[5] = new EnemyType(5, "ene3", 5, 3, new int[]{2, 2}, 0, new int[]{0});
        TYPES[6] = new EnemyType(6, "ene16", 6, 0, new int[]{0}, 4, new int[]{3, 3});
        TYPES[7] = new EnemyType(7, "ene5", 7, 0, new int[]{0}, 3, new int[]{150});
        TYPES[8] = new EnemyType(8, "ene8", 8, 0, new int[]{0}, 5, new int[]{0});
        TYPES[9] = new EnemyType(9, "ene11", 9, 4, new int[]{310}, 0, new int[]{0});
        TYPES[10] = new EnemyType(10, "ene14", 10, 0, new int[]{0}, 14, new int[]{2, 4, 2, 1});
        TYPES[11] = new EnemyType(11, "ene9", 11, 0, new int[]{0}, 6, new int[]{10});
        TYPES[12] = new EnemyType(12, "ene2", 12, 0, new int[]{0}, 7, new int[]{2});
        TYPES[13] = new EnemyType(13, "ene6", 13, 0, new int[]{0}, 8, new int[]{2, 2});
        TYPES[14] = new EnemyType(14, "ene7", 14, 0, new int[]{0}, 12, new int[]{10});
        TYPES[15] = new EnemyType(15, "ene18", 15, 0, new int[]{0}, 9, new int[]{0});
        TYPES[16] = new EnemyType(16, "ene15", 16, 0, new int[]{0}, 10, new int[]{2, 1});
        TYPES[17] = new EnemyType(17, "ene12", 17, 0, new int[]{0}, 11, new int[]{0});
    }

    public int getGroup() {
        return group;
    }

    /**
     * Returns the stored array, not a copy, so writing into it changes the shared table entry for
     * every caller.
     */
    public int[] getDelays() {
        return delays;
    }

    public int getWeight() {
        return weight;
    }

    public int[] getPattern() {
        return pattern;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}

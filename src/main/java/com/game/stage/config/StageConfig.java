/*
 * Static table of nine stage entries built by initEntries, each constructed from an index, a
 * required score, a game speed and an x offset.
 */
package com.game.stage.config;

public class StageConfig {

    // 存储所有阶段配置的数组
    public static StageConfig[] entries;

    // 参数未被保存
    public StageConfig(int index, int requiredScore, int gameSpeed, int xPosOffset) {
    }


    /**
     * entries stays null until this runs, and each call allocates a new array.
     */
    public static void initEntries() {
        // 初始化阶段配置，共有9个阶段

        entries = new StageConfig[9];
        // 创建并存储每个阶段的配置信息
        entries[0] = new StageConfig(0, 0, 1,0);
        // Required scores climb by 46 to 60 per stage up to 413, offsets go from 10 to 26, and
        // game speed stays 1.
        entries[1] = new StageConfig(1, 46, 1, 10);
        entries[2] = new StageConfig(2, 94, 1, 13);
        entries[3] = new StageConfig(3, 140, 1, 16);
        entries[4] = new StageConfig(4, 192, 1, 19);
        entries[5] = new StageConfig(5, 246, 1, 21);
        entries[6] = new StageConfig(6, 302, 1, 23);
        entries[7] = new StageConfig(7, 353, 1, 25);
        entries[8] = new StageConfig(8, 413, 1, 26);

    }
}

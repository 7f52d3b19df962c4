package com.game.data;

import com.badlogic.gdx.utils.IntMap;

/**
 * Maps each level to a tier and a speed factor, filled once when the class loads.
 */
public class DifficultyCurve {
    public static final IntMap<DifficultyCurve> CURVES = new IntMap<DifficultyCurve>();
    public int tier;          // độ khó bậc (1,2,3…)
    public float speedFactor;

    public static DifficultyCurve create(int level, float speed, int tier) {
        DifficultyCurve d = new DifficultyCurve();
        d.tier = tier;
        d.speedFactor = speed;
        return d;
    }

    static {
        // 1) Bảng cố định cho level 1–10
        // level 1–5: tier = 1
        CURVES.put(1,  create(1, 0.2f, 1));
        CURVES.put(2,  create(2, 0.019f, 1));
        CURVES.put(3,  create(3, 0.018f, 1));
        CURVES.put(4,  create(4, 0.017f, 1));
        CURVES.put(5,  create(5, 0.016f, 1));

        // level 6–10: tier = 2
        CURVES.put(6,  create(6,  0.01f, 2));
        CURVES.put(7,  create(7, 0.019f, 2));
        CURVES.put(8,  create(8, 0.018f, 2));
        CURVES.put(9,  create(9, 0.017f, 2));
        CURVES.put(10, create(10, 0.016f, 2));

        // medium: "-0.08f" là tổng giảm
        final float MEDIUM = -0.08f;
        final int   TOTAL_LEVELS = 360;
        // STEP is 0.08 / 360, about 0.000222. That gives level 1 a speed of about 0.0998 and level
        // 360 a speed of 0.02.
        final float STEP = Math.abs(MEDIUM) / TOTAL_LEVELS;

        // 2) Ghi đè level 1–360: speedFactor giảm dần, tier tăng 1 sau mỗi 5 level
        for (int i = 1; i <= TOTAL_LEVELS; i++) {
            float speed = 0.1f - STEP * i;

            // This uses integer division: levels 1 to 4 get tier 1, levels 5 to 9 get tier 2, and
            // level 360 gets tier 73.
            int tier = i / 5 + 1;

            // Levels above 360 get no entry, so CURVES.get returns null for them.
            CURVES.put(i, create(i, speed, tier));
        }
    }
}

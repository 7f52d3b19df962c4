package app.data;

import com.badlogic.gdx.utils.IntMap;

/**
 * Mission definition: a goal to reach and the reward granted on completion.
 */
public class Mission {
    public int id;
    public int reward;      // Reward value (coins or diamonds)
    public int goal;        // Target value to complete
    public String description;
    public String rewardType;  // "coin" or "diamond"
    public String key;         // "game", "upgrade", "coin", etc.

    /**
     * Keys 1 to 4 equal each mission's id. IntMap.get returns null for any other key.
     */
    public static IntMap<Mission> MISSIONS = new IntMap<>();

    static {
        MISSIONS.put(1, create(1, "game", 50, 2, "Play 2 games", "coin", "ic_coin_sm"));
        MISSIONS.put(2, create(2, "upgrade", 5, 4, "Upgrade 4 times", "diamond", "ic_coin_sm"));
        MISSIONS.put(3, create(3, "ads", 50, 3, "Watch 3 Ads", "coin", "ic_coin_sm"));
        // The goal 1400000 and the text "1.4M" in the description are separate values, so change
        // both together.
        MISSIONS.put(4, create(4, "coin", 10, 1400000, "Gain 1.4M coin", "diamond", "ic_coin_sm"));
    }

    /**
     * Reward comes before goal. Mission 1 passes reward 50 and goal 2: play 2 games to earn 50
     * coins.
     */
    public static Mission create(int id, String key, int reward, int goal, String description, String rewardType, String icon) {
        Mission mission = new Mission();
        mission.id = id;
        mission.key = key;
        mission.goal = goal;
        mission.reward = reward;
        mission.description = description;
        mission.rewardType = rewardType;
        return mission;
    }
}

package com.game.events;

import com.game.data.PlayerData;

public class StageManager {
    private static StageManager stageManager = new StageManager();

    public static StageManager getInstance() {
        return stageManager;
    }

    public void stopStage() {
        PlayerData.getInstance().setReceiveGift(false);
    }

    /**
     * Marks the gift as received before moving to the next stage.
     */
    public void completeStage(int reward) {
        PlayerData.getInstance().setReceiveGift(true);
        advanceStage();
    }

    /**
     * Moves the day gift stage up by one and wraps after 6, so a stage from 0 to 6 always becomes
     * 0 to 6. For example, 3 becomes 4 and 6 becomes 0.
     */
    public void advanceStage() {
        int stage = PlayerData.getInstance().getDayGift();

        int next = stage + 1;
        if (next > 6) next = 0;   // boxes are 0..6: after the last day the week starts again at box 0

        PlayerData.getInstance().setDayGift(next);
    }
}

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
     * Moves the day gift stage up by one and wraps after 7, so a stage from 0 to 7 always becomes
     * 1 to 7. For example, 3 becomes 4 and 7 becomes 1.
     */
    public void advanceStage() {
        int stage = PlayerData.getInstance().getDayGift();

        // nếu đã quá stage 7 thì quay lại stage 1
        int next = stage + 1;
        if (next > 7) next = 1;

        PlayerData.getInstance().setDayGift(next);
    }
}

package com.game.events;

import com.game.data.PlayerData;
import com.game.data.UpgradeCosts;

public class GunHelper {
    public static String selectedFrame = "gun_selected";
    public static String unlockedFrame = "gun_unlock";
    public static String lockedFrame = "gun_lock";

    // Số thứ tự của súng đang chọn, tính từ 1
    public static int getSelectedGunId() {
        // The stored wing index starts at 0 and the id returned here starts at 1, so a stored 0
        // gives 1.
        return PlayerData.getInstance().getWingSelected() + 1;
    }

    // Chọn súng mới
    public static void selectGun(int newGunId) {
        // This reverses getSelectedGunId and saves right away, so the choice persists even if the
        // game exits.
        PlayerData.getInstance().setWingSelected(newGunId - 1);
        PlayerData.getInstance().save();
    }

    public static void upgradeSelectedWingFirePower() {
        // This acts on whichever wing index is currently selected.
        UpgradeCosts.getInstance().upgradeWingFirePower(PlayerData.getInstance().getWingSelected());
    }

    public static void upgradeSelectedWingStrength() {
        UpgradeCosts.getInstance().upgradeWingStrength(PlayerData.getInstance().getWingSelected());
    }
}

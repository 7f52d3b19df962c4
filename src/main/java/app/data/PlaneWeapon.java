package app.data;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntMap;

/**
 * Weapon level-up progression data for the plane.
 * Each weapon has a start value at level 1 that decreases per level.
 */
public class PlaneWeapon {
    /**
     * create divides by this value once, when the weapons are built. Changing it later alters the
     * clamp in getDamageForLevel but not the per-level steps already stored.
     */
    public static int MAX_LEVEL = 50; // Maximum weapon upgrade level

    public int id;
    public String textureName;
    public float startDamage;      // Damage at level 1
    public float damagePerLevel;   // How much damage reduces per level-up

    public static IntMap<PlaneWeapon> weapons = new IntMap<>();

    static {
        weapons.put(1, create(1, "Ballon", "plane_bubble", 1, 8.00f, 8.00f));
        weapons.put(2, create(2, "AOE", "plane_fire", 20, 1.00f, 3.00f));
        weapons.put(3, create(3, "Rocket", "plane_laser", 40, 1.00f, 5.00f));
        weapons.put(4, create(4, "Lazer", "plane_rocket", 80, 0.8f, 3.00f));
        weapons.put(5, create(5, "SubWing", "sub_moveWing_icon", 80, 0.8f, 3.00f));
        weapons.put(6, create(6, "SubWing6", "sub_moveWing_icon6", 80, 0.8f, 3.00f));
        weapons.put(7, create(7, "Thunder", "plane_thunder", 80, 0.8f, 3.00f));
        weapons.put(8, create(8, "Saw", "WingSaw1", 80, 0.8f, 3.00f));

    }

    /**
     * The argument order is (endDamage, startDamage). Weapon 2 passes 1.00 and 3.00, so it starts
     * at 3 and steps |1 - 3| / 50 = 0.04 per level.
     */
    public static PlaneWeapon create(int id, String name, String textureName, int price, float endDamage, float startDamage) {
        PlaneWeapon weapon = new PlaneWeapon();
        weapon.id = id;
        weapon.textureName = textureName;
        weapon.startDamage = startDamage;
        // Calculate per-level damage reduction: |end - start| / maxLevel
        weapon.damagePerLevel = Math.abs(endDamage - startDamage) / MAX_LEVEL;
        return weapon;
    }

    /**
     * Gets the damage value for a given level.
     * Level 1 = startDamage, decreasing by damagePerLevel each level.
     */
    public float getDamageForLevel(int level) {
        // Levels below 1 count as 1, and levels above MAX_LEVEL count as MAX_LEVEL. Because of
        // Math.abs, damage never rises with level. Weapon 2 at level 50 gives 3 - 49 × 0.04 =
        // 1.04.
        int clampedLevel = MathUtils.clamp(level, 1, MAX_LEVEL);
        return startDamage - (clampedLevel - 1) * damagePerLevel;
    }
}

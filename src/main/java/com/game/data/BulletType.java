/*
 * Holds a fixed table of bullet kinds, each with a name, hitbox rectangle, speed and damage, built
 * by init into the static TYPES array. Callers must run init once before reading TYPES, and after
 * that each entry is read only through its getters.
 */
package com.game.data;

import com.badlogic.gdx.math.Rectangle;

public class BulletType {
    /**
     * Stays null until init runs; afterwards slot i holds the entry whose typeId is i, so
     * TYPES[id] finds a type directly.
     */
    public static BulletType[] TYPES;
    public float getDamage() {
        return damage;
    }
    public Rectangle getHitbox() {
        return hitbox;
    }
    public int getTypeId() {
        return typeId;
    }
    public float getSpeed() {
        return speed;
    }
    public String getName() {
        return name;
    }
    int typeId;
    String name;
    Rectangle hitbox;
    float speed, damage;

    public BulletType(int id, String name, Rectangle hitbox, float speed, float damage, float bonus) {
        this.typeId = id;
        this.name = name;
        this.hitbox = hitbox;
        this.speed = speed;
        this.damage = damage;
    }

    public static void init() {
        // Seventeen slots, filled 0 to 16 in order; calling init again replaces the whole array
        // with new objects.
        TYPES = new BulletType[17];
        // Rectangle takes x, y, width and height, so this hitbox spans x from -8 to 32 and y from
        // -28 to 82.
        TYPES[0] = new BulletType(0, "danchinh", new Rectangle(- 8, -28, 40, 110), 2000f, 10, 0);
        TYPES[1] = new BulletType(1, "normalvang", new Rectangle(- 8, -28, 40, 110), 1500f, 10, 0);
        TYPES[2] = new BulletType(2, "normaldo", new Rectangle(- 8, -28, 40, 110), 1500f, 10, 0);
        TYPES[3] = new BulletType(3, "normalcam", new Rectangle(- 8, -28, 40, 110), 1500f, 10, 0);
        TYPES[4] = new BulletType(4, "xanhduong_day", new Rectangle(- 8, -28, 50, 65), 1500f, 10, 0);
        TYPES[5] = new BulletType(5, "vang_day", new Rectangle(- 8, -28, 50, 65), 1500f, 10, 0);
        TYPES[6] = new BulletType(6, "do_day", new Rectangle(- 8, -28, 50, 65), 1500f, 10, 0);
        TYPES[7] = new BulletType(7, "cam_day", new Rectangle(- 8, -28, 50, 65), 1500f, 10, 0);
        // Entries 8 and 9 have the lowest damage in the table, 1 and 0.5.
        TYPES[8] = new BulletType(8, "zd061", new Rectangle(- 8, -28, 16, 56), 1000f, 1, 0);
        TYPES[9] = new BulletType(9, "dan4_1", new Rectangle(- 8, -28, 80, 80), 500f, 0.5f, 0);
        TYPES[10] = new BulletType(10, "plane_rocket", new Rectangle(0, 0, 65, 105), 3000f, 10, 0);
        TYPES[11] = new BulletType(11, "dan1", new Rectangle(0, 0, 100, 100), 2000f, 30, 5);
        // The only entry with speed 0, and its hitbox, 169 wide and 1800 tall, is by far the
        // tallest in the table.
        TYPES[12] = new BulletType(12, "dan6", new Rectangle(0, -28, 169, 1800), 0f, 1f, 1);
        TYPES[13] = new BulletType(13, "sub_bullet_moveWing", new Rectangle(0, 0, 45, 45), 1000f, 2f, 5);
        TYPES[14] = new BulletType(14, "sub_bullet_moveWing6", new Rectangle(0, 0, 45, 45), 1000f, 2f, 5);
        TYPES[15] = new BulletType(15, "dan7boom", new Rectangle(0, 0, 80, 80), 1000f, 2f, 5);
        TYPES[16] = new BulletType(16, "Saw", new Rectangle(-8, -28, 197, 197), 1000f, 2f, 5);
    }
}

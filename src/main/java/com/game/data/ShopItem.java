/*
 * Holds seven fixed shop entries in the static ITEMS array, each keeping only a kind number and an
 * amount written as text; init must run before ITEMS is read.
 */
package com.game.data;

public class ShopItem {
    public static ShopItem[] ITEMS;
    public int kind;
    /**
     * Kept as text, such as "6000", so callers parse it to get a number.
     */
    public String amount;

    public ShopItem(int id, int kind, String img, String amount) {
        this.kind = kind;
        this.amount = amount;
    }

    public static void init() {
        // Kind 1 entries are built with the ic_coin_sm image name and kind 2 entries with
        // ic_diamond_sm.
        ITEMS = new ShopItem[7];
        ITEMS[0] = new ShopItem(0, 1, "ic_coin_sm", "6000");
        ITEMS[1] = new ShopItem(1, 2, "ic_diamond_sm", "5");
        ITEMS[2] = new ShopItem(2, 1, "ic_coin_sm", "12000");
        ITEMS[3] = new ShopItem(3, 1, "ic_coin_sm", "18000");
        ITEMS[4] = new ShopItem(4, 2, "ic_diamond_sm", "5");
        ITEMS[5] = new ShopItem(5, 1, "ic_coin_sm", "24000");
        ITEMS[6] = new ShopItem(6, 2, "ic_diamond_sm", "15");
    }
}

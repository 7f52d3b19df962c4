/*
 * Coin sprite whose init points its region at the coin image in the space atlas.
 */
package com.game.entity;

import app.actors.SpriteActor;

public class GoldCoin extends SpriteActor {
    public void init() {
        // 设置GoldCoin的图像
        setRegionFromAtlas("space", "ic_coin_sm");

    }
}

package com.game.entity;

import app.engine.actor.Layer;

public class GoldCoin extends Layer {
    /**
     * Only sets the small coin texture from the space atlas.
     */
    public void init() {
        // 设置GoldCoin的图像
        setTexture("space", "ic_coin_sm");

    }
}

package com.game.entity.bullet;

import app.engine.actor.Layer;
import app.scene.Assets;

public class StarActor extends Layer {

    /**
     * Uses the star20 region from the bullets atlas as its texture.
     */
    public void init() {
        setTextureRegion(Assets.getRegion("bullets", "star20"));
    }
}

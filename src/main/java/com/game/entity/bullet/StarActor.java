/*
 * Star sprite whose init sets its region to star20 in the bullets atlas.
 */
package com.game.entity.bullet;

import app.actors.SpriteActor;
import app.scene.Assets;

public class StarActor extends SpriteActor {

    public void init() {
        setRegion(Assets.getAtlasRegion("bullets", "star20"));
    }
}

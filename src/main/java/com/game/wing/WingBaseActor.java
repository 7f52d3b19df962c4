/*
 * A pooled actor that passes act to its parent and, only while pendingAction is set, routes
 * updateAction to checkAction.
 */
package com.game.wing;

import com.badlogic.gdx.scenes.scene2d.Action;

import app.actors.PooledActor;

public class WingBaseActor extends PooledActor {
    Action pendingAction;

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void updateAction(){
        if(pendingAction!=null){
            checkAction();
        }
    }

    public void checkAction(){
        if(pendingAction==null)return;

    }
}

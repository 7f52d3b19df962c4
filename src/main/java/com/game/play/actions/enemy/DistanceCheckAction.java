package com.game.play.actions.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.enemy.Creature;
import com.game.play.GameWorld;

/**
 * Once a second, shields the player and calls slowAllTo while this creature is within range.
 * Otherwise it unshields the player, unless another creature of its kind is within range.
 */
public class DistanceCheckAction extends Action {


    boolean started;
    Creature hunter;
    float range;
    float timer;
    float interval = 0f;

    public  static DistanceCheckAction create( float range) {
        DistanceCheckAction action = Actions.action( DistanceCheckAction.class);

        action.range = range;
        action.started = false;
        // The interval is fixed at 1 s, so the first check comes 1 s after start.
        action.timer = action.interval =1f;
        return action;
    }



    @Override
    public boolean act(float delta) {
        if (!started) {
            started = true;
            bindActor();
        }
        timer -= delta;
        if(timer <= 0) {
            timer = interval;
            checkEnemyDistance();
        }
        return false;
    }

    public void checkEnemyDistance(){

        float distance = distance(hunter.getX(), hunter.getY(),GameWorld.player.getX(),GameWorld.player.getY());
        if(distance < range){
            System.out.println("check distance: " + distance);
            System.out.println("check distance enemy: " + range);
            GameWorld.player.setShielded(true);
            hunter.slowAllTo(GameWorld.player);

        }else{
            // An out-of-range hunter clears the shield only while no other hunter is in range.
            Array<Creature> near = GameWorld.findEnemiesNear(GameWorld.player.getX(), GameWorld.player.getY(), range);
            for(int i = 0; i < near.size; i++) {
                if(near.get(i).getKind() == hunter.getKind()) return;
            }
            GameWorld.player.setShielded(false);
        }

    }

    float distance(float x1,float y1,float x2,float y2) {
        return Vector2.dst(x1, y1, x2, y2);
    }

    void bindActor(){
        hunter = (Creature) actor;
    }


}

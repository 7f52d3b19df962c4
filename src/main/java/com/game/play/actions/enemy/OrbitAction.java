/*
 * Turns the attached creature into a host that grabs up to four overlapping creatures and carries
 * them around itself. Each frame act grabs at most one new creature into a free slot, then pins
 * every held one at its slot's offset, rotated with the host, while spinning it at its own random
 * rate. A held creature's death frees its slot through the callback set in attach. The host's
 * death runs releaseAll, which hands each held creature back its behaviour and respawns it.
 */
package com.game.play.actions.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.Logger;
import com.game.enemy.Creature;
import com.game.play.GameWorld;

public class OrbitAction extends Action {

    boolean started;

    /** 最多绕飞 4 个 */
    private  static final int MAX_ORBITERS = 4;


    /** 4 个相对偏移 */
    Vector2[] offsets = {
            new Vector2(  90,    0f),
            new Vector2(   0f,  90),
            new Vector2(  -90,    0f),
            new Vector2(   0f, -90)
    };


    Creature host;

    /** 当前正在绕飞的  */
    Creature[] attached = new Creature[MAX_ORBITERS];
    float     [] spins       = new float[MAX_ORBITERS];

    int counter = 0;

    public static OrbitAction create() {
        OrbitAction orbitAction = Actions.action( OrbitAction.class );

        // Fresh arrays keep a pooled instance from carrying over creatures held for a previous
        // host.
        orbitAction.attached = new Creature[MAX_ORBITERS];
        orbitAction.spins    = new float   [MAX_ORBITERS];

        orbitAction.started = false;
        return orbitAction;
    }



    @Override
    public boolean act(float delta) {
        if(!started) {
            started = true;
            bindActor();
        }
        counter++;
        // counter/20 is integer division, so the string is "0" for frames 1 to 19, "1" for frames
        // 20 to 39, and so on.
        host.doNothing(counter/20+"");
        attachNearby();
        orbit(delta);
        return false;
    }


    void attach(Creature minion) {

        int slot = findFreeSlot();

        if(slot == -1) {
            Logger.error("list focus not empty");
            return;
        }

        System.out.println("add to " + slot);
        attached[slot] = minion;
        // Spin is in degrees per second and is applied as spins[slot] x delta in orbit; 60 at
        // delta 1/60 turns the creature one degree per frame.
        spins[slot]    = MathUtils.random(-80f, 80f);    // 每只随机转速
        // The callback clears the dead creature's actions and empties whichever slot still holds
        // it, so attachNearby can reuse that slot.
        minion.addDeathCallback(() -> {
            minion.clearActions();
            int idx = indexOf(minion);
            System.out.println("enemy normal dead " + idx);
            if (idx != -1) {
                attached[idx] = null ;
            }
        });

    }




    public boolean isAttached(Creature minion) {
        for (int i = 0; i < MAX_ORBITERS; i++) if (attached[i] == minion) return true;
        return false;
    }

    public void attachNearby() {
        if(host == null) return;

        //list已满就不吸了
        if(findFreeSlot() == -1) return;

        Array<Actor> array = GameWorld.getEnemyLayer().getChildren();

        for(int i = 0; i < array.size; i++) {
            Creature target =(Creature) array.get(i);
            if(target == null) continue;
            if(target == host)continue;
            // Creatures of type id 8 are never grabbed.
            if(target.getTypeId() == 8)continue;
            if(target.isFrozen())continue;
            System.out.println("hit stick "+countAttached());

            if(host.overlaps(target)) {

                // Held creatures keep overlapping the host, so without this skip they would be
                // grabbed again into a second slot.
                if(isAttached(target))continue;

                // Blocking ties the creature to the host and clearing its actions stops its own
                // movement, so only orbit places it.
                target.setBlocked(true, host);
                target.clearActions();

                //attach才有可能注册到回调里
                System.out.println("add to list focus "+countAttached());

                attach(target);

                return;
            }
        }
    }

    public int findFreeSlot() {
        for (int i = 0; i < MAX_ORBITERS; i++) {
            if (attached[i] == null) return i;
        }
        return -1;
    }

    public int indexOf(Creature minion) {
        for (int i = 0; i < MAX_ORBITERS; i++)
            if (attached[i] == minion) return i;
        return -1;
    }

    public int countAttached() {
        int count = 0;
        for (int i = 0; i < MAX_ORBITERS; i++) if (attached[i] != null) count++;
        return count;
    }

    void releaseAll() {
        System.out.println("stick enemy dead");

        for (int i = 0; i < MAX_ORBITERS; i++) {
            Creature minion = attached[i];
            if (minion == null) continue;

            // Removing the creature's death callbacks first keeps the slot callback from attach
            // from running later against this host.
            minion.clearDeathCallbacks();
            minion.setBlocked(false, null);
            minion.clearActions();
            minion.applyKindAction();
            minion.respawn();
            System.out.println("release enemy count: " + i);
            attached[i] = null ;
        }
        host.clearActions();
    }




    void bindActor() {
        host=(Creature) actor;
        // Wiping the host's existing death callbacks means releaseAll replaces whatever was
        // registered before it.
        host.clearDeathCallbacks();
        //敌人死了就全部释放
        host.addDeathCallback(new Runnable() {
            @Override
            public void run() {
                releaseAll();
            }
        });
    }


    void orbit(float delta) {
        for (int i = 0; i < MAX_ORBITERS; i++) {
            Creature minion = attached[i];
            if (minion == null) continue;

            // Copying keeps the shared offsets from being rotated again on every frame; with host
            // rotation 90, slot 0's (90, 0) becomes (0, 90).
            Vector2 offset = offsets[i].cpy();
            offset.rotateDeg(host.getRotation());

            minion.setPosition(host.getX() + offset.x, host.getY() + offset.y);
            minion.setRotation(minion.getRotation() + spins[i] * delta);
        }
    }
}

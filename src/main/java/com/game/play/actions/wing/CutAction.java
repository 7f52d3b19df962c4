package com.game.play.actions.wing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.play.GameWorld;
import com.game.data.UpgradeCosts;
import com.game.data.PlaneConfig;
import com.game.enemy.Creature;
import com.game.wing.SubWing;
import app.effect.particle.ParticlePool;

/**
 * Repeating cycle: wait for delay, then cut for duration with a damage pulse every 0.2 s, then
 * endCut re-arms both timers. act never returns true.
 */
public class CutAction extends Action {

    float remaining;
    float duration;
    float delayTimer;
    float delay;
    PlaneConfig config;
    SubWing unit;
    boolean cutting;
    boolean finished;
    boolean started;
    boolean scaled;
    float baseScale;
    float pulseTimer;

    public CutAction() {
        cutting = false;
        finished = false;
        started = false;
        scaled = false;
    }

    public static CutAction create(float delaySeconds, float activeSeconds, PlaneConfig config) {
        CutAction action = Actions.action(CutAction.class);
        action.remaining = activeSeconds;
        action.duration = activeSeconds;
        action.delayTimer = delaySeconds;
        action.delay = delaySeconds;
        action.config = config;
        action.cutting = false;
        action.finished = false;
        action.started = false;
        action.scaled = false;
        return action;
    }

    @Override
    public boolean act(float delta) {
        // The actor is only known once the action runs, so the unit and its base scale are
        // captured on the first act.
        if (!started) {
            started = true;
            captureScale();
        }

        delayTimer -= delta;
        if (delayTimer <= 0) {
            remaining -= delta;
            if (remaining <= 0) {
                if (!finished) {
                    endCut();
                }
            } else {
                if (!cutting)
                    startCut();
                pulseTimer += delta;
                // At 60 fps this is about 12 frames per pulse; pulseTimer is not cleared by endCut,
                // so leftover time carries into the next cycle.
                if (pulseTimer >= 0.2f) {
                    pulseTimer = 0f;
                    cutEnemies();
                }
            }
        }
        return false;
    }

    public void startCut() {
        cutting = true;
        finished = false;
        unit.setCutting(true);
        unit.startMoveActions();
    }

    public void cutEnemies() {
        float cutRadius = unit.getWidth();
        // With autoFire on, the first pulse scales the unit to 1.5x; the radius doubles on every
        // pulse while it stays scaled, until endCut.
        if (GameWorld.autoFire && !scaled) {
            scaled = true;
            unit.setScale(baseScale * 1.5f);
        }
        if (scaled)
            cutRadius = cutRadius * 2f;

        // Search centers on the actor's center; scene2d keeps x, y at the bottom-left corner.
        Array<Creature> enemies = GameWorld.findEnemiesNear(this.getActor().getX(Align.center), this.getActor().getY(Align.center), cutRadius);
        for (int i = 0; i < enemies.size; i++) {
            Creature enemy = enemies.get(i);
            ParticlePool.get("cut.p").spawn(unit.getX(), unit.getY()+unit.getHeight()/2f);
            // Each enemy in range takes this amount once per pulse and gets its own particle
            // burst.
            enemy.takeDamage(UpgradeCosts.getInstance().getWingFirePowerCost());
        }
    }

    public void endCut() {
        this.delayTimer = delay;
        this.remaining = duration;
        this.finished = true;
        this.cutting = false;
        this.scaled = false;
        unit.setCutting(false);
        unit.playSaw();
        unit.setScale(baseScale);
    }

    public void captureScale() {
        unit = (SubWing) this.getActor();
        baseScale = unit.getScaleX();
    }
}

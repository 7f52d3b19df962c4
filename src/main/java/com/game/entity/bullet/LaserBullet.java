/*
 * Laser shot that plays its sound on setup. It then shrinks to zero width while stretching to
 * seven times its height over half a second, and removes itself.
 */
package com.game.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.game.actions.RemoveActorAction;
import com.game.data.BulletType;

import app.scene.AudioManager;

import java.math.BigInteger;

public class LaserBullet extends Bullet {

    @Override
    public void setup(BulletType source, BigInteger baseDamage) {
        super.setup(source, baseDamage);

        // Starts at 0, while resetRange later restores initialRange, the type's speed.
        range = 0;

        AudioManager.playSound("laser.wav");
        // The bottom origin makes the stretch grow upward from the firing point; the polygon
        // origin's y is moved to 0 to match.
        setOrigin(Align.bottom);
        bounds.setOrigin(bounds.getOriginX(), 0);

        addAction(Actions.sequence(
                Actions.scaleTo(0, 7, 0.5f),
                RemoveActorAction.create()
        ));
    }

}

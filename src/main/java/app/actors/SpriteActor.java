/*
 * Pooled actors that draw one Sprite built from a texture region, usually taken from an atlas
 * through Assets. setRegion must run first because most overrides write into the sprite. The
 * actor's x,y is kept at the sprite's origin: each position setter places the sprite at the actor
 * position minus that origin. Rotation is stored only on the sprite, and getRotation reads it back
 * from there.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.scene.Assets;

public class SpriteActor extends PooledActor {

	Sprite sprite;


    @Override
    public void draw (Batch batch, float parentAlpha) {
        // parentAlpha is not applied; transparency comes only from setSpriteAlpha or setColor.
        sprite.draw(batch);
    }

    @Override
    public float getRotation () {
        return sprite.getRotation();
    }

    public Sprite getSprite () {
        return sprite;
    }

    public void setRegion (TextureRegion region) {
        // A new Sprite takes its origin at the centre of the region, and the actor's size is set
        // to the region's size.
        sprite = new Sprite(region);
        setWidth(sprite.getRegionWidth());
        setHeight(sprite.getRegionHeight());
        // Example: a 32x32 region has origin (16,16), so an actor at (100,50) puts the sprite's
        // corner at (84,34).
        sprite.setPosition(this.getX() - sprite.getOriginX(), this.getY() - sprite.getOriginY());
    }

	public void setRegionFromAtlas(String atlasFile, String regionName) {
		setRegion(Assets.getTextureAtlas(atlasFile).findRegion(regionName));
	}


	public void setSpriteAlpha(float alpha) {
		sprite.setAlpha(alpha);
	}
	
	@Override
	public void moveBy(float x, float y) {
		super.moveBy(x, y);
		sprite.setPosition(this.getX() - sprite.getOriginX(), this.getY() - sprite.getOriginY());
	}

	@Override
	public void setColor(Color color) {
		sprite.setColor(color);
	}

	@Override
	public void setOrigin (float originX, float originY) {
		super.setOrigin(originX, originY);
		sprite.setOrigin(originX, originY);
	}

	@Override
	public void setPosition (float x, float y) {
		super.setPosition(x, y);
		sprite.setPosition(this.getX() - sprite.getOriginX(), this.getY() - sprite.getOriginY());
	}
	
	@Override
	public void setRotation (float rotation) {
		// The actor's own rotation field stays untouched; getRotation above reads the sprite
		// instead.
		sprite.setRotation(rotation);
	}
	
	@Override
	public void setScale (float scaleXY) {
		super.setScale(scaleXY);
		sprite.setScale(scaleXY);
	}


	@Override
	public void setScale (float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		sprite.setScale(scaleX, scaleY);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		// Uses the argument directly, which matches getX() after super.setX.
		sprite.setX(x - sprite.getOriginX());
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		sprite.setY(y - sprite.getOriginY());
	}


	@Override
	public void setOrigin(int alignment) {
		super.setOrigin(alignment);
		// Copies the origin that the actor computed from the alignment and its region-sized width
		// and height.
		sprite.setOrigin(this.getOriginX(), this.getOriginY());
	}
	
	@Override
	public void setPosition(float x, float y, int alignment) {
		super.setPosition(x, y, alignment);
		sprite.setPosition(this.getX() - sprite.getOriginX(), this.getY() - sprite.getOriginY());
	}

	
}

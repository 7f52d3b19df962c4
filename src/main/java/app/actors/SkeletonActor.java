/*
 * Pooled actors that draw a Spine skeleton loaded by file through Assets. Each act advances the
 * animation state, poses the skeleton, and then may start a queued pending animation once a
 * non-looping one completes. Position, scale, rotation and color setters copy their values onto
 * the skeleton, and drawing goes through one shared premultiplied-alpha renderer. reset clears the
 * animation bookkeeping and the skeleton so the instance can be reloaded after the pool hands it
 * out again.
 */
package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Polygon;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;

import app.scene.Assets;

/**
 * Most setters here also write into skeleton, so loadRegion must run before they are called.
 */
public class SkeletonActor extends PooledActor {

	private static SkeletonRenderer renderer = createRenderer();
	public Skeleton skeleton;
	public AnimationState animationState;
	public String animationName = "";
	public String pendingAnimation = "";
	public boolean pendingLoop = false;
	AnimationState.TrackEntry currentEntry;


	private void playAnimation(int track, String animationName, boolean loop) {
		// Asking for the animation already playing does nothing, so callers may request it every
		// frame without restarting it; reset clears animationName, so the first request after
		// reuse always plays.
		if (animationName.equals(this.animationName)) return;
		
		currentEntry = animationState.setAnimation(track, animationName, loop);
		this.animationName = animationName;
	}

	static SkeletonRenderer createRenderer() {
		SkeletonRenderer renderer = new SkeletonRenderer();
		renderer.setPremultipliedAlpha(true);
		return renderer;
	}

	@Override
	public void act(float delta) {

		if (skeleton == null) return;

		// Update, apply, then world transform: the pose drawn this frame must come from the
		// advanced state, and bone world positions are valid only after updateWorldTransform.
		animationState.update(delta);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();

		// once the current entry reports the state checked below, switch to the pending animation
		AnimationState.TrackEntry trackEntry = currentEntry;
		if (trackEntry != null) {
			if (trackEntry.isComplete() && !trackEntry.getLoop()) {
				// pendingAnimation is not cleared here; once it plays, its name equals
				// animationName, so later frames return early in playAnimation.
				if (!pendingAnimation.equals("")) playAnimation(0, pendingAnimation, pendingLoop);
			}
		}
		
		super.act(delta);

	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		drawSkeleton(batch);
	}


	@Override
	public float getHeight() {
		// Size comes from the skeleton data, not from the actor's own width and height, so it
		// needs a loaded skeleton.
		return skeleton.getData().getHeight();
	}

	@Override
	public float getWidth() {
		return skeleton.getData().getWidth();
	}


	public void setAnimation(String animName, boolean loop) {
		// A direct request cancels anything queued in pendingAnimation.
		pendingAnimation = "";
		pendingLoop = false;
		playAnimation(0, animName, loop);
	}


	void drawSkeleton(Batch batch) {
		renderer.draw(batch, skeleton);
		// The renderer works with premultiplied alpha, so the batch's blend function is put back
		// to straight alpha for whatever draws next.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public Polygon getAttachmentPolygon(String name) {
		
		Slot slot = skeleton.findSlot(name);
		
		if (slot == null) return null;
		
		// The polygon is built from the attachment's stored vertices, not from bone-transformed
		// world positions.
		VertexAttachment attachment = (BoundingBoxAttachment)slot.getAttachment();
		
		return new Polygon(attachment.getVertices());
		
	}
	
	@Override
	public void moveBy(float x, float y) {
		super.moveBy(x, y);
		skeleton.setPosition(getX(), getY());
		
	}

	public void loadRegion(String skeletonFile) {

		SkeletonData skeletonData = Assets.getSkeletonData(skeletonFile);

		// Each load builds a fresh skeleton and animation state over the SkeletonData cached in
		// Assets, so several actors can share one file.
		skeleton = new Skeleton(skeletonData);

		animationState = new AnimationState(new AnimationStateData(skeletonData));
	}

	/**
	 * Leaves skeleton null so act() and draw paths stop until loadRegion runs again.
	 */
	@Override
	public void reset() {
		super.reset();
		animationName = "";
		pendingAnimation = "";
		pendingLoop = false;
		currentEntry = null;
		skeleton = null;
	}

	@Override
	public void setColor(Color color) {
		// Color goes to every slot; the actor's own color is left unchanged.
		for (int i = 0; i < skeleton.getSlots().size; i++) {
			skeleton.getSlots().get(i).getColor().set(color);
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		skeleton.setPosition(getX(), getY());
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		// Unlike the other setters here, rotation tolerates a missing skeleton.
		if (skeleton != null) {
			// Rotation is applied to the root bone, so it turns the whole skeleton about that
			// bone.
			skeleton.getRootBone().setRotation(degrees);
		}
	}
	
	@Override
	public void setScale(float scaleXY) {
		super.setScale(scaleXY);
		skeleton.setScale(scaleXY, scaleXY);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		skeleton.setScale(scaleX, scaleY);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		skeleton.setPosition(getX(), getY());
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		skeleton.setPosition(getX(), getY());
	}

	@Override
	public void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		skeleton.setPosition(getX(), getY());
	}
	
}

package app.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Polygon;

import app.scene.Assets;
import d.c.a.b_2;
import d.c.a.c_2;
import d.c.a.n;
import d.c.a.p;
import d.c.a.r;
import d.c.a.t;
import d.c.a.y.e_2;
import d.c.a.y.l;

/**
 * Most setters here also write into skeleton, so loadRegion must run before they are called.
 */
public class SkeletonActor extends PooledActor {

	/**
	 * One renderer is shared by every instance.
	 */
	private static r renderer = createRenderer();
	public n skeleton;
	public b_2 animationState;
	public String animationName = "";
	public String pendingAnimation = "";
	public boolean pendingLoop = false;
	b_2.f_2 currentEntry;


	/**
	 * Asking for the animation already playing does nothing, so calling this every frame does not
	 * restart it.
	 */
	private void playAnimation(int track, String animationName, boolean loop) {
		if (animationName.equals(this.animationName)) return;
		
		currentEntry = animationState.k(track, animationName, loop);
		this.animationName = animationName;
	}

	static r createRenderer() {
		r renderer = new r();
		renderer.e(true);
		return renderer;
	}

	@Override
	public void act(float delta) {

		// Until a skeleton is loaded, this skips super.act, so no actions run and bounds are not
		// synced.
		if (skeleton == null) return;

		animationState.o(delta);
		animationState.b(skeleton);
		skeleton.r();

		// once the current entry reports the state checked below, switch to the pending animation
		b_2.f_2 trackEntry = currentEntry;
		if (trackEntry != null) {
			if (trackEntry.c() && !trackEntry.b()) {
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
		return skeleton.e().j();
	}

	@Override
	public float getWidth() {
		return skeleton.e().m();
	}


	/**
	 * Clears any pending animation first, so an older queued one cannot replace this one later.
	 */
	public void setAnimation(String animName, boolean loop) {
		pendingAnimation = "";
		pendingLoop = false;
		playAnimation(0, animName, loop);
	}


	void drawSkeleton(Batch batch) {
		renderer.b(batch, skeleton);
		// Restores standard alpha blending after the skeleton is drawn.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public Polygon getAttachmentPolygon(String name) {
		
		t slot = skeleton.b(name);
		
		// Returns null when the name matches nothing.
		if (slot == null) return null;
		
		l attachment = (e_2)slot.a();
		
		return new Polygon(attachment.e());
		
	}
	
	@Override
	public void moveBy(float x, float y) {
		super.moveBy(x, y);
		skeleton.h(getX(), getY());
		
	}

	public void loadRegion(String skeletonFile) {

		p skeletonData = Assets.getSkeletonData(skeletonFile);

		skeleton = new n(skeletonData);

		c_2 stateData = new c_2(skeletonData);
		animationState = new b_2(stateData);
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
		for (int i = 0; i < skeleton.g().size; i++) {
			skeleton.g().get(i).c().set(color);
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		skeleton.h(getX(), getY());
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		if (skeleton != null) {
			skeleton.f().h(degrees);
		}
	}
	
	@Override
	public void setScale(float scaleXY) {
		super.setScale(scaleXY);
		skeleton.i(scaleXY, scaleXY);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		skeleton.i(scaleX, scaleY);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		skeleton.h(getX(), getY());
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		skeleton.h(getX(), getY());
	}

	@Override
	public void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		skeleton.h(getX(), getY());
	}
	
}

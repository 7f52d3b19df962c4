/*
 * Holds the settings shared by the actor builders, applies them to a built actor, attaches it to a
 * parent group and converts builders to and from JSON. Each plain setter delegates to a with
 * variant that assigns one field and returns the builder. Subclasses create their actor in build
 * and then call applyCommonProps, which applies position and flags, resolves the parent, applies
 * colour and stamps clazz. The JSON round trip depends on clazz naming the concrete class.
 */
package com.velsavan.utils.hud.builders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.velsavan.utils.hud.AL;
import com.velsavan.utils.hud.GridGroup;
import com.velsavan.utils.hud.MapGroup;
import com.velsavan.utils.hud.external.BuilderAdapter;

public abstract class AbstractActorBuilder<T extends Actor> implements ActorBuildable<T> {

	/**
	 * One shared Json instance serves both toBuilder and toJson, so all builders are read and
	 * written with the same default settings.
	 */
	private static final Json serializer = new Json();
	/**
	 * Shared by every builder and read during builds (parent lookup, drawables, fonts, debug
	 * mode), so it must be assigned before building.
	 */
	public static BuilderAdapter adapter;
	/**
	 * Fully qualified name of the concrete builder, filled in by applyCommonProps and serialize;
	 * toBuilder reads it to choose the class to instantiate.
	 */
	public String clazz;

	public int align;
	/**
	 * The base class only collects children; GGB and MGB build them inside their own build
	 * methods.
	 */
	public Array<AbstractActorBuilder<?>> childs;
	public String color;
	public boolean debug;
	public float h;
	public String index;

	public String name;
	public int origin;
	/**
	 * Transient, so it never reaches JSON; a parent that must survive a round trip has to be given
	 * as parentPath.
	 */
	public transient Group parent;
	public String parentPath;

	public float rot;
	public float sx, sy;
	public boolean touchable;

	public boolean visible;
	public float w, x, y;

	/**
	 * Position, size, rotation and origin stay 0; colour null means the actor keeps its own
	 * colour.
	 */
	protected AbstractActorBuilder() {
		color = null;
		name = "";
		align = AL.l;
		sx = 1;
		sy = 1;
		touchable = true;
		visible = true;
		debug = false;
		parent = null;
		parentPath = "";
		index = "";
		childs = new Array<AbstractActorBuilder<?>>();
	}

	public abstract T build();

	// The concrete builder class is read from the "clazz" entry of the JSON.
	public static <B extends AbstractActorBuilder<?>> B toBuilder(String json) throws ReflectionException {
		// The JSON is parsed twice: first into a tree only to read clazz, then into an instance of
		// that class, so a missing clazz entry or an unknown class name makes the call fail.
		return (B) serializer.fromJson((Class) ClassReflection
				.forName(new JsonReader().parse(json).get("clazz").asString()), json);
	}

	public static <B extends AbstractActorBuilder<?>> String toJson(B builder) {
		// Writes whatever clazz currently holds; use serialize, which sets it first, when the
		// output will be fed to toBuilder.
		return serializer.prettyPrint(builder);
	}

	/**
	 * The plain setters return the raw interface; the with variants return the builder so
	 * chains can continue.
	 */
	public ActorBuildable align(int val) {
		return this.withAlign(val);
	}

	protected void applyCommonProps(T actor) {
		actor.setPosition(this.x, this.y);
		actor.setRotation(this.rot);
		actor.setScale(this.sx, this.sy);
		actor.setTouchable(this.touchable ? Touchable.enabled : Touchable.disabled);
		actor.setName(this.name);
		actor.setVisible(this.visible);
		actor.setOrigin(this.origin);
		actor.setDebug(this.debug);
		// A non-empty path takes precedence over any Group set earlier: it is looked up through
		// the adapter at build time and replaces parent.
		if (!this.parentPath.equals("")) this.parent = adapter.query(this.parentPath);
		Group p = this.parent;
		// A MapGroup parent receives the actor with this builder's align, and a non-empty index
		// also registers the actor under that key.
		if (p instanceof MapGroup) {
			MapGroup mg = (MapGroup) p;
			if (this.index != null && !this.index.equals("")) {
				mg.addActor(actor, this.align);
				mg.index(this.index, actor);

			} else {
				mg.addActor(actor, this.align);
			}
		}
		Group parentGroup = this.parent;
		// A GridGroup parent places the actor in its grid keyed by index, with null passed on as
		// an empty key; any other non-null group gets a plain addActor.
		if (parentGroup instanceof GridGroup) {
			GridGroup gg = (GridGroup) parentGroup;
			if (this.index != null && !this.index.equals("")) {
				gg.addGrid(actor, this.index);

			} else {
				gg.addGrid(actor, "");
			}
		} else if (parentGroup != null) {
			parentGroup.addActor(actor);
		}
		// The string goes to Color.valueOf, so for example "ff0000" gives opaque red.
		if (this.color != null) { actor.setColor(Color.valueOf(this.color)); }
		this.clazz = this.getClass().getName();
	}

	public AbstractActorBuilder<T> child(AbstractActorBuilder<?> child) {
		this.childs.add(child);
		return this;
	}

	public AbstractActorBuilder<T> childs(AbstractActorBuilder<?>... childs) {
		for (AbstractActorBuilder<?> child : childs) {
			this.childs.add(child);
		}
		return this;
	}

	public ActorBuildable color(String val) {
		return this.withColor(val);
	}

	public ActorBuildable debug(boolean val) {
		return this.withDebug(val);
	}

	public ActorBuildable idx(String val) {
		return this.withIndex(val);
	}

	public ActorBuildable name(String val) {
		return this.withName(val);
	}

	public ActorBuildable origin(int val) {
		return this.withOrigin(val);
	}

	public ActorBuildable parent(Group val) {
		return this.withParent(val);
	}

	public ActorBuildable pos(float x, float y) {
		return this.withPos(x, y);
	}

	public ActorBuildable rot(float val) {
		return this.withRot(val);
	}

	public ActorBuildable scale(float x, float y) {
		return this.withScale(x, y);
	}

	protected String serialize() {
		this.clazz = this.getClass().getName();
		return toJson(this);
	}

	public ActorBuildable size(float x, float y) {
		return this.withSize(x, y);
	}

	public ActorBuildable touchable(boolean val) {
		return this.withTouchable(val);
	}

	public ActorBuildable visible(boolean val) {
		return this.withVisible(val);
	}

	public AbstractActorBuilder<T> withAlign(int val) {
		this.align = val;
		return this;
	}

	public AbstractActorBuilder<T> withColor(String val) {
		this.color = val;
		return this;
	}

	public AbstractActorBuilder<T> withDebug(boolean val) {
		this.debug = val;
		return this;
	}

	public AbstractActorBuilder<T> withIndex(String idx) {
		this.index = idx;
		return this;
	}

	public AbstractActorBuilder<T> withName(String name) {
		this.name = name;
		return this;
	}

	public AbstractActorBuilder<T> withOrigin(int val) {
		this.origin = val;
		return this;
	}

	/**
	 * Unlike parent(Group), a path is kept when the builder is written to JSON.
	 */
	public ActorBuildable parent(String path) {
		return this.withParentPath(path);
	}

	public AbstractActorBuilder<T> withPos(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public AbstractActorBuilder<T> withRot(float val) {
		this.rot = val;
		return this;
	}

	public AbstractActorBuilder<T> withScale(float x, float y) {
		this.sx = x;
		this.sy = y;
		return this;
	}

	public AbstractActorBuilder<T> withSize(float x, float y) {
		this.w = x;
		this.h = y;
		return this;
	}

	public AbstractActorBuilder<T> withTouchable(boolean val) {
		this.touchable = val;
		return this;
	}

	public AbstractActorBuilder<T> withVisible(boolean val) {
		this.visible = val;
		return this;
	}

	/**
	 * Group and path are mutually exclusive: setting one clears the other.
	 */
	public AbstractActorBuilder<T> withParent(Group val) {
		this.parent = val;
		this.parentPath = "";
		return this;
	}

	/**
	 * Also sets align, which the shown code uses only when the parent is a MapGroup.
	 */
	public AbstractActorBuilder<T> pos(float x, float y, int align) {
		this.x = x;
		this.y = y;
		this.align = align;
		return this;
	}

	public AbstractActorBuilder<T> withParentPath(String path) {
		this.parent = null;
		this.parentPath = path;
		return this;
	}

	protected void reset() {}

}

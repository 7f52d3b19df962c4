/*
 * A Group that keeps a name-to-actor index, separate from its children, so nested widgets can be
 * looked up by slash-separated paths such as "panel/ok". query walks the path one segment at a
 * time, descending through nested MapGroup or GridGroup entries, and returns null when a segment
 * is missing or an intermediate entry is neither. Actors become findable only once index()
 * registers them; addActor does not. align positions children from AL flags relative to this
 * group's size.
 */
package com.velsavan.utils.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Arrays;
import java.util.List;

public class MapGroup extends Group {
    protected String jsonSerialized;
    protected ObjectMap<String, Actor> indexer;

    public void addActor(Actor actor, int alignment) {
        addActor(actor);
        align(actor.getX(), actor.getY(), alignment, actor);
    }

    public void addActor(Actor actor, float x, float y, int alignment) {
        addActor(actor);
        align(x, y, alignment, actor);
    }

    protected void align(float x, float y, int alignment, Actor actor) {
        int newAlign = 0;
        float posX = 0, posY = 0;
        // Center sets both axes first; l, r, t and b then override only their own axis. Example:
        // group 100x50, alignment tr (18), x 10, y 5 gives posX = 100-10 = 90 and posY = 50-5 =
        // 45, and setPosition places the actor's top-right corner there.
        if ((alignment & AL.c) == AL.c) {
            newAlign = newAlign | AL.c;
            posX = x + getWidth() / 2;
            posY = y + getHeight() / 2;
        }
        if ((alignment & AL.l) == AL.l) {
            newAlign = newAlign | AL.l;
            posX = x;
        }
        if ((alignment & AL.t) == AL.t) {
            newAlign = newAlign | AL.t;
            posY = getHeight() - y;
        }
        if ((alignment & AL.b) == AL.b) {
            newAlign = newAlign | AL.b;
            posY = y;
        }
        if ((alignment & AL.r) == AL.r) {
            newAlign = newAlign | AL.r;
            posX = getWidth() - x;
        }
        // Labels also get the recognised flags as their text alignment.
        if (actor instanceof Label) {
            ((Label) actor).setAlignment(newAlign);
        }
        actor.setPosition(posX, posY, alignment);
    }

    public String getJsonSerialized() {
        return jsonSerialized;
    }

    public void setJsonSerialized(String jsonSerialized) {
        this.jsonSerialized = jsonSerialized;
    }

    public void index(String name, Actor actor) {
        if (name == null || name.equals("")) {
            return;
        }
        indexer.put(name, actor);
    }

    public <T extends Actor> T query(String path, Class<T> type) {
        return query(Arrays.asList(path.split("/")), type);
    }

    <T extends Actor> T query(List<String> names, Class<T> type) {
        if (names == null || names.size() == 0) {
            return null;
        }
        if (names.size() == 1) {
            // Unchecked cast: an entry of another type surfaces as a ClassCastException at the
            // caller, not here.
            return (T) indexer.get(names.get(0));
        }
        Actor child = indexer.get(names.get(0));
        if (child instanceof MapGroup) {
            return ((MapGroup) child).query(names.subList(1, names.size()), type);
        } else if (child instanceof GridGroup) {
            return ((GridGroup) child).query(names.subList(1, names.size()), type);
        }
        return null;
    }

    public void removeIndex(String name) {
        indexer.remove(name);
    }

    public MapGroup(float width, float height) {
        setSize(width, height);
        indexer = new ObjectMap<>();
    }
}

/*
 * A fixed set of scene layers, each holding the LayerGroup it is bound to and an optional
 * comparator for ordering actors in that layer. getGroup and getComparator return null until
 * setGroup runs, and the comparator is chosen only at that point.
 */
package app.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Comparator;

/**
 * Each layer is bound to one LayerGroup through setGroup, which passes on its name and
 * touchability.
 */
public enum Layer {

	bottom ("bottom", Touchable.childrenOnly),
	sprite ("sprite", Touchable.childrenOnly),
	ui ("ui", Touchable.childrenOnly),
	top("top", Touchable.childrenOnly);

	Layer(String name, Touchable touchable) {
		this.name = name;
		this.touchable = touchable;
	}

	private Touchable touchable;
	private String name;
	@SuppressWarnings("rawtypes")
	private Comparator sorter;
	private LayerGroup group;

	private void updateSorter () {

		@SuppressWarnings("rawtypes")
		Comparator sorter = new Comparator<Actor>() {
			@Override
			public int compare (Actor a, Actor b) {
				// Orders by ascending y, and equal y compares as equal; e.g. an actor at y 10
				// sorts before one at y 20.
				return (a.getY()<b.getY()?-1: a.getY()>b.getY()?1: 0);
			}
		};

		// only the sprite layer keeps the y-order comparator
		switch (this) {

			case bottom:
				sorter = null;
				break;

			case ui:
				sorter = null;
				break;

			case top:
				sorter = null;
				break;
		}


		this.sorter = sorter;

	}


	@SuppressWarnings("rawtypes")
	public Comparator getComparator() {
		return sorter;
	}

	public LayerGroup getGroup() {
		return group;
	}


	public void setGroup(LayerGroup group) {
		this.group = group;
		// The group takes the layer's name and touchability, and the comparator is picked last.
		this.group.setName(name);
		this.group.setTouchable(touchable);
		updateSorter();
	}

}

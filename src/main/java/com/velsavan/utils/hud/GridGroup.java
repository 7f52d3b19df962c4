/*
 * A ScrollPane around an inner Table that lays out named cells and keeps them in a name-to-actor
 * map for lookup and removal. nCol chooses the layout: above 1 it is a grid that starts a new row
 * after every nCol indexed cells, exactly 1 puts one cell per row with top padding, and 0 gives a
 * single row padded left and right. query resolves the first name here and passes the rest of the
 * path to a MapGroup cell.
 */
package com.velsavan.utils.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.List;

public class GridGroup extends ScrollPane {
    ObjectMap<String, Actor> indexer;
    Table innerTable;
    int nCol;
    float pad;

    public void addGrid(Actor cell, String name) {
        if (cell != null) {
            if (nCol > 1) {
                innerTable.add(cell).pad(pad);
                indexer.put(name, cell);
                // Row breaks count map entries, so a reused name adds a cell without advancing the
                // count. Example with nCol 3: rows break after the third and sixth distinct names.
                if (indexer.size % nCol == 0) {
                    innerTable.row();
                }
            } else if (nCol == 1) {
                innerTable.add(cell).padTop(pad).row();
                indexer.put(name, cell);
            } else if (nCol == 0) {
                innerTable.add(cell).padRight(pad).padLeft(pad);
                indexer.put(name, cell);
            }
        }
        innerTable.setSize(getPrefWidth(), getPrefHeight());
    }

    <T extends Actor> T query(List<String> names, Class<T> type) {
        if (names == null || names.size() == 0) {
            return null;
        }
        if (names.size() == 1) {
            return (T) indexer.get(names.get(0));
        }
        Actor cell = indexer.get(names.get(0));
        if (cell instanceof MapGroup) {
            return ((MapGroup) cell).query(names.subList(1, names.size()), type);
        }
        return null;
    }

    public void remove(String name) {
        Actor cell = indexer.get(name);
        if (cell != null) {
            indexer.remove(name);
            innerTable.removeActor(cell);
        }
        innerTable.setSize(getPrefWidth(), getPrefHeight());
    }

    public GridGroup(float width, float height, int nCol, float pad) {
        super(new Table());
        innerTable = (Table) getActor();
        setSize(width, height);
        this.indexer = new ObjectMap<>();
        this.nCol = nCol;
        this.pad = pad;
    }
}

/*
 * Root group for JSON-built layouts. load turns a layout into actors through its builder and
 * indexes the root under the builder's index, without adding it as a child. Named event handlers
 * are looked up when a connected widget is clicked. A single dim overlay can be laid over all
 * children, with a tap callback.
 */
package com.velsavan.utils.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.velsavan.utils.hud.builders.AbstractActorBuilder;
import com.velsavan.utils.hud.external.EventHandler;

/**
 * Root of every layout: loaded layouts are indexed by their root's index, not shown, until
 * added.
 */
public class HUD extends MapGroup {
    private final ObjectMap<String, EventHandler> handlers = new ObjectMap<>();
    private Image overlay;
    private Runnable overlayTap;

    public HUD(float width, float height) {
        super(width, height);
        // childrenOnly lets touches reach the widgets, while the HUD's empty space passes them on.
        setTouchable(Touchable.childrenOnly);
    }

    public Actor load(String json) {
        AbstractActorBuilder<?> builder;
        try {
            builder = AbstractActorBuilder.toBuilder(json);
        } catch (ReflectionException e) {
            // A layout naming an unknown builder class fails with a runtime exception.
            throw new GdxRuntimeException("HUD layout: unknown builder class", e);
        }
        Actor root = builder.build();
        index(builder.index, root);
        return root;
    }

    public Vector2 absPos(Actor actor, float x, float y, int align) {
        // Shifts the offset to the aligned point of the actor, then converts it up to this HUD.
        // For a 100 by 40 actor and offset (0,0), Align.center gives (50,20), right and top give
        // (100,40), and left and bottom leave (0,0).
        if ((align & Align.right) != 0) x += actor.getWidth();
        else if ((align & Align.left) == 0) x += actor.getWidth() / 2;
        if ((align & Align.top) != 0) y += actor.getHeight();
        else if ((align & Align.bottom) == 0) y += actor.getHeight() / 2;
        return actor.localToActorCoordinates(this, new Vector2(x, y));
    }

    public void registerHandler(String name, EventHandler handler) {
        handlers.put(name, handler);
    }

    public void clickConnect(String path, final String handlerName, final String event, final int value,
                             final Object param) {
        final Actor actor = query(path, Actor.class);
        if (actor == null) {
            Gdx.app.error("HUD", "clickConnect: no widget at " + path);
            return;
        }
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // The handler is looked up at click time, so it may be registered or replaced
                // after connecting.
                EventHandler handler = handlers.get(handlerName);
                if (handler != null) handler.handleEvent(actor, event, value, param);
            }
        });
    }

    public void showOverlay(float alpha, Runnable onTap) {
        if (overlay == null) {
            // A white 1 by 1 texture tinted black with the given alpha gives the dim colour; the
            // Pixmap can be disposed once the Texture is made from it.
            Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pm.setColor(Color.WHITE);
            pm.fill();
            overlay = new Image(new Texture(pm));
            pm.dispose();
            overlay.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent e, float x, float y) {
                    if (overlayTap != null) overlayTap.run();
                }
            });
        }
        overlayTap = onTap;
        overlay.setColor(0, 0, 0, alpha);
        overlay.setBounds(0, 0, getWidth(), getHeight());
        // Removing and adding again puts the overlay last, so it draws above every other child and
        // is hit first by taps.
        overlay.remove();
        addActor(overlay);
    }

    public void hideOverlay() {
        // The image is kept for the next showOverlay; only the callback and its place in the HUD
        // are dropped.
        overlayTap = null;
        if (overlay != null) overlay.remove();
    }
}

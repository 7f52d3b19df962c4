/*
 * Owns the single scene2d Stage, built by init with an ExtendViewport and a PolygonSpriteBatch,
 * plus one group per Layer value added to it in enum order. render runs once per frame: it clears
 * the screen, scales the frame delta by timeScale, re-sorts each layer that has a comparator, runs
 * the registered updaters, then acts and draws the stage. Updaters live in a shared map keyed by
 * name. putUpdater adds or replaces one, a null updater removes it, and one that returns true from
 * update is dropped after that call. Most accessors read stage, so init must run first.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Manages drawing, sorting, and update back-end services.
 */
public final class StageManager {

    /**
     * The time between one frame and the next, this variable gets updated every game loop run.
     */
    private static float delta;
    /**
     * Sum of the scaled deltas of all render calls.
     */
    private static double elapsed;
    /**
     * Root stage object.
     */
    private static Stage stage;
    /**
     * Registered updaters, runs each frame if registered.
     */
    private static ObjectMap<String, Updatable> updaters = new ObjectMap<String, Updatable>();
    /**
     * Used by render to clear the frame buffer; a color set with setClearColor takes effect on the
     * next render.
     */
    private static Color clearColor = Color.BLACK;
    /**
     * Time between frames.
     */
    private static float frameTime = 1 / 30f;
    /**
     * When true, updateUpdaters runs no updater, while the stage still acts and draws.
     */
    private static boolean paused = false;
    /**
     * Speed of game play.
     */
    public static float timeScale = 1f;

    static {
        new com.badlogic.gdx.utils.StringBuilder();
    }

    /**
     * The layer's group exists only after init has run initLayers.
     */
    public static void addActor(final Layer layer, final Actor actor) {
        getLayer(layer).addActor(actor);
    }

    /**
     * Empties each layer group but keeps the groups on the stage, so the layers stay usable;
     * System.gc only requests a collection.
     */
    public static void clearAll() {
        final Layer[] layers = Layer.values();
        for (int i = 0; i < layers.length; i++) {
            clearLayer(layers[i]);
        }

        System.gc();
    }

    public static void clearLayer(final Layer layer) {
        getLayer(layer).clear();
    }

    public static void clearRootListeners() {
        StageManager.getRoot().clearListeners();
    }

    /**
     * Builds a ShaderProgram from inline GLSL that multiplies the vertex color by the texture
     * sample, and throws IllegalArgumentException with the compile log if compilation fails.
     */
    public static ShaderProgram createShader() {

        final String vertexShader = "attribute vec4 a_position;\n" //
                + "attribute vec4 a_color;\n" + "attribute vec2 a_texCoord0;\n" //
                + "uniform mat4 u_projTrans;\n" //
                + "varying vec4 v_color;\n" + "varying vec2 v_texCoords;\n" //
                + "\n" //
                + "void main()\n" //
                + "{\n" //
                + "   v_color = a_color;\n" //
                + "   v_color.a = v_color.a * (255.0/254.0);\n" //
                + "   v_texCoords = a_texCoord0;\n" //
                + "   gl_Position =  u_projTrans * a_position;\n" //
                + "}\n";
        final String fragmentShader = "#ifdef GL_ES\n" //
                + "#define LOWP lowp\n" //
                + "precision mediump float;\n" //
                + "#else\n" //
                + "#define LOWP \n" //
                + "#endif\n" //
                + "varying LOWP vec4 v_color;\n" //
                + "varying vec2 v_texCoords;\n" //
                + "uniform sampler2D u_texture;\n" //
                + "void main()\n"//
                + "{\n" //
                + "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" //
                + "}";

        final ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        if (shader.isCompiled() == false) {
            throw new IllegalArgumentException("Error compiling shader: " + shader.getLog());
        }
        return shader;
    }

    /**
     * Create a layer.
     *
     * @param layer
     */
    private static void initLayer(final Layer layer) {
        // Each Layer constant holds its own group; the stage draws its children in the order they
        // were added, so layers draw in enum order.
        final LayerGroup drawingLayer = new LayerGroup();
        layer.setGroup(drawingLayer);

        stage.addActor(drawingLayer);
    }

    public static OrthographicCamera getCamera() {
        // The cast holds because an ExtendViewport built from a world size creates an
        // OrthographicCamera.
        return (OrthographicCamera) stage.getCamera();
    }

    public static float getDelta() {
        return StageManager.delta;
    }

    public static LayerGroup getLayer(final Layer layer) {
        return layer.getGroup();
    }

    public static float getFrameTime() {
        return frameTime;
    }

    /**
     * Get the stage.
     *
     * @return scene2d stage instance.
     */
    public static Stage getStage() {
        return stage;
    }

    public static Group getRoot() {
        return stage.getRoot();
    }

    public static int getWidth() {
        // Truncates the stage width to int, so 799.6 becomes 799.
        return (int) StageManager.stage.getWidth();
    }

    public static float getWorldHeight() {
        return getStage().getViewport().getWorldHeight();
    }

    public static float getWorldWidth() {
        return getStage().getViewport().getWorldWidth();
    }

    /**
     * Initialize stage
     *
     * @param worldWidth
     * @param worldHeight
     * @param cameraWorldX
     * @param cameraWorldY
     */
    public static void init(final float worldWidth, final float worldHeight, final float cameraWorldX,
                            final float cameraWorldY) {

        StageManager.createShader();

        stage = new Stage(new ExtendViewport(worldWidth, worldHeight), new PolygonSpriteBatch());

        // setToOrtho sizes the camera to the world size with y up and centers it on half that
        // size; for an 800 by 480 world it sits at (400, 240), and translate(100, 0) then moves it
        // to (500, 240).
        getCamera().setToOrtho(false, getWorldWidth(), getWorldHeight());
        getCamera().translate(cameraWorldX, cameraWorldY);

        // Receive all input.
        Gdx.input.setInputProcessor(stage);
        // The back key then reaches the application instead of the system.
        Gdx.input.setCatchBackKey(true);

        // Layers are created after the stage exists because initLayer adds each group to it.
        StageManager.initLayers();

        afterInit();
    }

    /**
     * Initialize various aspects of the layers.
     */
    private static void initLayers() {
        final Layer[] layers = Layer.values();
        for (int i = 0; i < layers.length; i++) {
            initLayer(layers[i]);
        }
    }

    /**
     * Register an updater.
     *
     * @param key     to lookup via updater map.
     * @param updater
     */
    public static void putUpdater(final String key, final Updatable updater) {
        // A non-null updater replaces any updater already stored under the same key.
        if (updater != null) {
            StageManager.updaters.put(key, updater);
        } else {
            StageManager.updaters.remove(key);
        }
    }

    /**
     * Main render call.
     */
    public static void render() {
        final Color clearColor = StageManager.clearColor;
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Example: a 0.016 s frame with timeScale 0.5 gives a delta of 0.008, which updaters,
        // stage actions and elapsed all receive.
        delta = Gdx.graphics.getDeltaTime() * timeScale;

        // Sorting before act and draw means this frame draws each sorted layer's children in
        // comparator order.
        sortLayers();
        updateUpdaters(delta);

        stage.act(delta);
        stage.draw();

        elapsed += delta;
    }

    public static void setClearColor(final Color color) {
        clearColor = color;
    }

    public static void sortChildren(final Group childContainer, final Comparator comparator) {
        // Reorders the group's child array in place; no child is added or removed.
        Sort.instance().sort(childContainer.getChildren(), comparator);
    }

    /**
     * Uses the layer's comparator as is; sortLayers calls this only when that comparator is
     * non-null.
     */
    public static void sortLayer(final Layer layerEnum) {
        sortChildren(getLayer(layerEnum), layerEnum.getComparator());
    }

    /**
     * Sort the children of every layer that has a comparator.
     */
    private static void sortLayers() {

        final Layer[] layers = Layer.values();
        for (int i = 0; i < layers.length; i++) {
            final Layer layerEnum = layers[i];
            if (layerEnum.getComparator() != null) {
                sortLayer(layerEnum);
            }
        }
    }

    /**
     * Run current updaters, removing any that signal completion.
     *
     * @param deltaTime
     */
    private static void updateUpdaters(final float deltaTime) {

        // While paused, no updater runs, so per-frame work such as the audio cooldowns stops
        // counting.
        if (paused == false) {
            final Iterator values = StageManager.updaters.values().iterator();
            while (values.hasNext()) {
                final Updatable updater = (Updatable) values.next();
                // An updater returning true is removed after its update, through the iterator so
                // the entries still to come this frame are neither skipped nor run twice.
                final boolean finished = updater.update(deltaTime);

                if (finished) {
                    values.remove();
                }
            }
        }
    }

    /**
     * Interface for update
     */
    public interface Updatable {

        /**
         * Called each frame while registered.
         *
         * @param delta
         * @return true to remove.
         */
        boolean update(final float delta);
    }

    private static void afterInit() {
    }
}

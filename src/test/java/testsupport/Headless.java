package testsupport;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * One headless libGDX application for the whole test run, with the GL stand-in and
 * a 720x1280 screen. Preferences go to a fresh folder under ~/.prefs that is removed at exit.
 * {@link #play} creates a game on its thread and renders it from then on; {@link #run} runs code
 * on that thread and waits for it; {@link #await} waits for a condition.
 */
public final class Headless {
    private static volatile ApplicationListener game;
    /** The preferences folder, relative to the user's home as libGDX's headless preferences take it. */
    public static final String prefsDirectory = ".prefs/test-" + System.nanoTime();

    public static synchronized void start() {
        if (Gdx.app instanceof HeadlessApplication) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDirectory;
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
                new FileHandle(System.getProperty("user.home") + "/" + prefsDirectory).deleteDirectory()));
        new HeadlessApplication(new ApplicationAdapter() {
            @Override public void create() {
                Gdx.gl = Gdx.gl20 = GLStandIn.create();
                Gdx.graphics = new SizedGraphics(Gdx.graphics, 720, 1280);
                Gdx.input = new MockInput() {           // MockInput drops the processor; tests post input to it
                    InputProcessor processor;
                    @Override public void setInputProcessor(InputProcessor p) { processor = p; }
                    @Override public InputProcessor getInputProcessor() { return processor; }
                };
            }
            @Override public void render() { if (game != null) game.render(); }
            @Override public void pause() { if (game != null) game.pause(); }
        }, config);
    }

    public static void play(ApplicationListener g) {
        start();
        run(() -> {
            g.create();
            g.resize(720, 1280);
            game = g;
        });
    }

    public static void run(Runnable r) {
        start();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Gdx.app.postRunnable(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                failure.set(t);
            }
            done.countDown();
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("the game thread did not answer");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure.get() instanceof Error) throw (Error) failure.get();
        if (failure.get() != null) throw new RuntimeException(failure.get());
    }

    /** Lets the game render until the check, run on its thread, holds (at most about 15 seconds). */
    public static void await(String what, BooleanSupplier done) {
        boolean[] ok = {false};
        for (int i = 0; i < 150 && !ok[0]; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            run(() -> ok[0] = done.getAsBoolean());
        }
        if (!ok[0]) throw new AssertionError(what);
    }
}

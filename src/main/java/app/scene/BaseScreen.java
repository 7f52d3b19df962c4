/*
 * Base for screens that draw through StageManager. setGame installs the input chain, show runs
 * onCreate once, render calls update before drawing the stage, and hide calls onHide before
 * clearing every layer. Touch positions reach the screen's handlers converted to stage coordinates
 * and cut to whole numbers.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Screen drawn through StageManager. Input goes to the stage first, then to the screen's handlers
 * in stage coordinates.
 */
public abstract class BaseScreen implements Screen {

	protected ScreenGame game;
	private boolean created;

	@Override
	public void setGame(ScreenGame game) {
		this.game = game;
		final Stage stage = StageManager.getStage();
		// One vector is reused by every touch callback, so no vector is made per event.
		final Vector2 v = new Vector2();
		// The stage comes first in the multiplexer, so a touch or key that the stage handles never
		// reaches the screen's handlers.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				return BaseScreen.this.keyDown(keycode);
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// The conversion works in place on v, turning the screen's top-left origin into
				// the stage's bottom-left one.
				stage.screenToStageCoordinates(v.set(x, y));
				return BaseScreen.this.touchDown((int) v.x, (int) v.y, pointer, button);
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				stage.screenToStageCoordinates(v.set(x, y));
				BaseScreen.this.touchDragged((int) v.x, (int) v.y, pointer);
				// Drags and releases always report unhandled, whatever the screen's handler does.
				return false;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				stage.screenToStageCoordinates(v.set(x, y));
				BaseScreen.this.touchUp((int) v.x, (int) v.y, pointer, button);
				return false;
			}
		}));
	}

	@Override
	public void show() {
		// The flag limits onCreate to the first show, even when the screen is shown again later.
		if (!created) {
			created = true;
			onCreate();
		}
	}

	public void onCreate() {
	}

	/**
	 * Clearing every layer removes the outgoing screen's actors.
	 */
	@Override
	public void hide() {
		onHide();
		StageManager.clearAll();
	}

	public void onHide() {
	}

	/**
	 * StageManager keeps its own frame delta, so delta is not used.
	 */
	@Override
	public void render(float delta) {
		update();
		StageManager.render();
	}

	public void update() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void resize(int width, int height) {
	}

	public void dispose() {
	}

	public void changeScreen(Screen next) {
		game.setScreen(next);
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return touchDownAt(x, y, pointer, button);
	}

	public boolean touchDownAt(float x, float y, int pointer, int button) {
		return false;
	}

	public void touchDragged(int x, int y, int pointer) {
	}

	public void touchUp(int x, int y, int pointer, int button) {
	}
}

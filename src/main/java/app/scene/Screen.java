package app.scene;

/**
 * A screen run by ScreenGame.
 */
public interface Screen {

	void setGame(ScreenGame game);

	void render(float delta);

	void show();

	void hide();

	void pause();

	void resume();

	void resize(int width, int height);
}

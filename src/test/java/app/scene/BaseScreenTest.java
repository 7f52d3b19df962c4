/*
 * Drives a ScreenGame through a splash screen that asks for a switch on every frame it is on the
 * stage. The switch and its show, create and hide hooks must each happen exactly once, and the ui
 * layer must be emptied. Touches must then reach the new screen in stage coordinates.
 */
package app.scene;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;

import testsupport.Headless;

public class BaseScreenTest {

	@BeforeClass
	public static void start() {
		Headless.run(() -> StageManager.init(720, 1280, 0, 0));
	}

	static class Game extends ScreenGame {
		public void create() {
		}
	}

	static class Target extends BaseScreen {
		/**
		 * −1 marks that no touch or drag has arrived yet.
		 */
		int shown, created, touchX = -1, touchY = -1, dragY = -1;

		public void show() {
			shown++;
			super.show();
		}

		public void onCreate() {
			created++;
		}

		public boolean touchDownAt(float x, float y, int pointer, int button) {
			touchX = (int) x;
			touchY = (int) y;
			return true;
		}

		public void touchDragged(int x, int y, int pointer) {
			dragY = y;
		}
	}

	/** Like the splash: asks for the next screen on every frame it is on the stage. */
	static class Splash extends BaseScreen {
		final Screen next;
		int hidden;

		Splash(Screen next) {
			this.next = next;
		}

		/**
		 * The actor goes into the shared ui layer, so it keeps calling changeScreen until the
		 * switch removes it.
		 */
		public void onCreate() {
			StageManager.addActor(Layer.ui, new Actor() {
				public void act(float delta) {
					changeScreen(next);
				}
			});
		}

		public void onHide() {
			hidden++;
		}
	}

	@Test
	public void screenSwitchesOnceAndTouchArrivesInStageCoordinates() {
		Headless.run(() -> {
			Game game = new Game();
			Target target = new Target();
			Splash splash = new Splash(target);
			game.setScreen(splash);
			game.resize(720, 1280);

			// Five frames give the splash's actor several chances to call changeScreen; the counts
			// below show that only one switch took effect.
			for (int i = 0; i < 5; i++) game.render();

			assertEquals(1, splash.hidden);
			assertEquals(1, target.shown);
			assertEquals(1, target.created);
			// The splash's per-frame actor is gone from the ui layer after the switch.
			assertEquals(0, Layer.ui.getGroup().getChildren().size);

			assertTrue(Gdx.input.getInputProcessor().touchDown(200, 1080, 0, Input.Buttons.LEFT));
			Gdx.input.getInputProcessor().touchDragged(200, 980, 0);
			// Screen y is flipped against the 1280-high stage: 1280 − 1080 = 200 and 1280 − 980 =
			// 300, while x stays at 200.
			assertEquals(200, target.touchX);
			assertEquals(200, target.touchY);
			assertEquals(300, target.dragY);
			game.dispose();
		});
	}
}

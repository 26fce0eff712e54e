/*
 * Intercepts Escape and Android Back on the game-over screen, sending the player back to the main
 * menu.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

class BackKeyListener extends InputAdapter {
    final GameOverScreen screen;

    BackKeyListener(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean keyDown(int keycode) {
        // Returning true consumes the key, so the stage never receives it.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            // The level screen is reset before the main menu is shown.
            CrushGame.getInstance().resetLevelScreen();
            CrushGame.getInstance().showMainMenu();
            return true;
        }
        return false;
    }
}

package branerio.game.animal.crush;

import com.badlogic.gdx.InputAdapter;

class BackKeyListener extends InputAdapter {
    final GameOverScreen screen;

    BackKeyListener(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean keyDown(int keycode) {
        // 131 is Keys.ESCAPE and 4 is Keys.BACK. Returning true consumes the key, so the stage
        // never receives it.
        if (keycode == 131 || keycode == 4) {
            CrushGame.getInstance().resetLevelScreen();
            CrushGame.getInstance().showMainMenu();
            return true;
        }
        return false;
    }
}

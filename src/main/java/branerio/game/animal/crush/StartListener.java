package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Attached to fpsButton; shows the game-over overlay, as WinCheckTask does.
 */
class StartListener extends ChangeListener {
	final GameScreen board;

	StartListener(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void changed(ChangeEvent arg0, Actor arg1) {
		CrushGame.getInstance().showGameOver(false);

	}


}

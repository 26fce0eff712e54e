package branerio.game.animal.crush;

import com.badlogic.gdx.utils.Timer;

/**
 * Does nothing if outOfMoves was cleared before the delay ran out.
 */
class WinCheckTask extends Timer.Task {
	final GameScreen board;

	WinCheckTask(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void run() {
		if (board.outOfMoves) {
			if (CrushGame.getInstance().screenState == 1) {
				CrushGame.getInstance().showGameOver(false);
			}
		}
	}


}

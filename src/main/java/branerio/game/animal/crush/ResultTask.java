/*
 * Runs once the board is empty: shows the game-over overlay with true if screenState is 1, then
 * advances the level.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.utils.Timer;

class ResultTask extends Timer.Task {
	final GameScreen board;

	ResultTask(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void run() {

		if (CrushGame.getInstance().screenState == 1) {
			CrushGame.getInstance().showGameOver(true);
		}
		CrushGame.getInstance().advanceLevel();
	}


}

package branerio.game.animal.crush;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

/**
 * For each column with an empty bottom, shifts in the first filled column to its right at 0.15 s
 * per column moved. cas keeps the longest shift, then yay triggers the move check.
 */
class SettleTask extends Timer.Task {
	final GameScreen board;

	SettleTask(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void run() {
		for (int jk = 0; jk < board.columns - 1; jk++) {
			if (board.dp[jk][0].empty) {
				for (int yi = jk; yi < board.columns; yi++) {
					if (board.dp[yi][0].empty == false) {
						for (int zk = 0; zk < board.rows; zk++) {
							if (board.dp[yi][zk].empty == true) {
								break;
							}
							// Moving column 4 into column 2 takes 0.3 s.
							board.movetoItem = Actions.moveTo(
									board.l.getCellLeft(jk),
									board.l.getCellTop(zk), 0.15f
											* (yi - jk),
									Interpolation.linear);
							if (board.cas < board.movetoItem.getDuration()) {
								board.cas = board.movetoItem.getDuration();
							}
							board.dp[jk][zk].place(board.dp[yi][zk].getValue(),
									board.l.getCellLeft(yi),
									board.l.getCellTop(zk));
							board.dp[jk][zk].animateMove(board.movetoItem);
							board.dp[jk][zk].setZIndex(1000);
							board.dp[jk][zk].empty = false;
							board.dp[yi][zk].empty = true;
							board.dp[yi][zk].place(0,
									board.l.getCellLeft(yi),
									board.l.getCellTop(zk));
						}
						break;
					}
				}
			}
		}

		board.yay = true;

	}


}

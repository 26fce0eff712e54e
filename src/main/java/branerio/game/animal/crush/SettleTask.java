package branerio.game.animal.crush;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

/**
 * For each column with an empty bottom, shifts in the first filled column to its right at 0.15 s
 * per column moved. shiftDuration keeps the longest shift, then settled triggers the move check.
 */
class SettleTask extends Timer.Task {
	final GameScreen board;

	SettleTask(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void run() {
		for (int jk = 0; jk < board.columns - 1; jk++) {
			if (board.blocks[jk][0].empty) {
				for (int yi = jk; yi < board.columns; yi++) {
					if (board.blocks[yi][0].empty == false) {
						for (int zk = 0; zk < board.rows; zk++) {
							if (board.blocks[yi][zk].empty == true) {
								break;
							}
							// Moving column 4 into column 2 takes 0.3 s.
							board.moveAction = Actions.moveTo(
									board.l.getCellLeft(jk),
									board.l.getCellTop(zk), 0.15f
											* (yi - jk),
									Interpolation.linear);
							if (board.shiftDuration < board.moveAction.getDuration()) {
								board.shiftDuration = board.moveAction.getDuration();
							}
							board.blocks[jk][zk].place(board.blocks[yi][zk].getValue(),
									board.l.getCellLeft(yi),
									board.l.getCellTop(zk));
							board.blocks[jk][zk].animateMove(board.moveAction);
							board.blocks[jk][zk].setZIndex(1000);
							board.blocks[jk][zk].empty = false;
							board.blocks[yi][zk].empty = true;
							board.blocks[yi][zk].place(0,
									board.l.getCellLeft(yi),
									board.l.getCellTop(zk));
						}
						break;
					}
				}
			}
		}

		board.settled = true;

	}


}

/*
 * Restarts the board from its stored starting layout by calling startLevel(false) when the restart
 * button fires.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RefreshListener extends ChangeListener {
	final GameScreen board;

	RefreshListener(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void changed(ChangeEvent arg0, Actor arg1) {
		board.startLevel(false);

	}


}

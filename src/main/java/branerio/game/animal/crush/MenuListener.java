/*
 * Sends the game to the main menu whenever the screen's menu button reports a change, such as a
 * click.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MenuListener extends ChangeListener {
	final GameScreen board;

	MenuListener(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public void changed(ChangeEvent arg0, Actor arg1) {
		CrushGame.getInstance().showMainMenu();

	}


}

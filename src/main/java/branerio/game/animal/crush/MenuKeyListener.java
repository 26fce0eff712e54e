/*
 * Back or Escape asks the game to exit; every key returns false, so the stage still receives it.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

class MenuKeyListener extends InputAdapter {
    @Override
    public boolean keyDown(int keycode) {
        if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE)) {
            CrushGame.getInstance().exitGame();
        }

        return false;
    }
}

/*
 * Sends the Back key and Escape to the game's handleBack and consumes them; every other key
 * returns false.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

class HelpKeyListener extends InputAdapter {
    @Override
    public boolean keyDown(int keycode) {
        boolean returnValue = false;
        if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE)) {
            CrushGame.getInstance().handleBack();
            // Returning true stops the multiplexer from passing this key on to the stage.
            returnValue = true;
        }

        return returnValue;
    }
}

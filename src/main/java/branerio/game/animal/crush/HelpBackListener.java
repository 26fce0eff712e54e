/*
 * Back button on the help screen: plays the click sound, then hands navigation to the game's
 * handleBack.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class HelpBackListener extends ChangeListener {
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AudioManager.playButtonSound();
        CrushGame.getInstance().handleBack();
    }
}

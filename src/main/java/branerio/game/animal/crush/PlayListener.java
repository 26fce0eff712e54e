/*
 * Play button: plays the click sound, then calls the game's showHelpOrLevelSelect.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PlayListener extends ChangeListener {
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AudioManager.playButtonSound();
        CrushGame.getInstance().showHelpOrLevelSelect();
    }
}

/*
 * Sets AudioManager.soundOn from the sound check box, plays the click sound and asks the game to
 * save the sound setting.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SoundToggleListener extends ChangeListener {
    final MenuScreen menuScreen;

    SoundToggleListener(MenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (menuScreen.soundCheckBox.isChecked()) {
            AudioManager.soundOn = true;
        } else {
            AudioManager.soundOn = false;
        }
        // The flag is set first, so the click is heard when sound is turned on and stays silent
        // when it is turned off.
        AudioManager.playButtonSound();
        CrushGame.getInstance().saveSoundSetting();
    }
}

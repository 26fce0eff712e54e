/*
 * Applies the music check box state to AudioManager, which plays or stops the track, then asks the
 * game to save the music setting.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MusicToggleListener extends ChangeListener {
    final MenuScreen menuScreen;

    MusicToggleListener(MenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AudioManager.setMusicEnabled(menuScreen.musicCheckBox.isChecked());
        CrushGame.getInstance().saveMusicSetting();
    }
}

package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * More Games button: plays a click sound, then calls openMoreApps.
 */
class MoreGamesListener extends ChangeListener {
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AudioManager.playButtonSound();
        CrushGame.getInstance().openMoreApps();
    }
}

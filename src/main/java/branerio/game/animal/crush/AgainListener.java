/*
 * Handles the game-over screen's again/next button by playing the click sound and reopening the
 * level screen.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class AgainListener extends ChangeListener {
    final  GameOverScreen screen;

    AgainListener( GameOverScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AudioManager.playButtonSound();
        // Passes the screen's solved flag, so the same button serves as both retry and next level.
        CrushGame.getInstance().openLevelScreen(screen.solved);
    }
}

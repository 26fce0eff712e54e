/*
 * GameOverScreen attaches this listener to its more-games button, and a TextButton fires a change
 * event on each click.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * More-games button handler: plays the click, then calls openMoreApps.
 */
class MoreGamesListener2 extends ChangeListener {
    /**
     * Kept from construction; changed does not read it.
     */
    final GameOverScreen  screen;

    MoreGamesListener2(GameOverScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AudioManager.playButtonSound();
        CrushGame.getInstance().openMoreApps();
    }
}

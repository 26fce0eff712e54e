/*
 * Checks start-up and cleanup: after the splash, the main menu is current and its key listener is
 * first in the input chain. Disposing a FlashScreen frees its GL objects, which the harness
 * records as glDelete calls.
 */
package branerio.game.animal.crush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import org.junit.Test;

public class GameStartTest {
    @Test
    public void splashGivesWayToMainMenu() {
        CrushGame game = Headless.start();
        assertEquals(0, game.screenState);
        InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
        assertTrue(input.getProcessors().first() instanceof MenuKeyListener);
        game.render();
    }

    @Test
    public void flashOverlayReleasesItsBatchAndParticleTextures() {
        Headless.start();
        FlashScreen flash = new FlashScreen();
        flash.render(1 / 60f);
        // Earlier deletions are dropped, so only those made by dispose are checked.
        Headless.deleted.clear();
        flash.dispose();
        assertTrue(Headless.deleted.contains("glDeleteProgram"));
        assertTrue(Headless.deleted.contains("glDeleteTexture"));
    }
}

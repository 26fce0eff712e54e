/*
 * Draws a full-screen particle flash from the "flash2" effect file. The constructor loads and
 * sizes the effect, render advances and draws it each frame, and dispose releases the batch and
 * effect that this screen owns.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FlashScreen implements Screen {
    private SpriteBatch batch = new SpriteBatch();
    private ParticleEffect effect = new ParticleEffect();

    FlashScreen() {
        // The second handle is the directory where the effect's particle images are looked up.
        this.effect.load(Gdx.files.internal("Particles/flash2.p"), Gdx.files.internal("Particles/"));
        this.effect.scaleEffect(2.0f);
        // Setting low and high to the same value gives a fixed spawn area the size of the screen.
        // This code assumes the effect has at least one emitter.
        this.effect.getEmitters().get(0).getSpawnWidth().setLow(Gdx.graphics.getWidth());
        this.effect.getEmitters().get(0).getSpawnWidth().setHigh(Gdx.graphics.getWidth());
        this.effect.getEmitters().get(0).getSpawnHeight().setLow(Gdx.graphics.getHeight());
        this.effect.getEmitters().get(0).getSpawnHeight().setHigh(Gdx.graphics.getHeight());
        // Places the effect at the screen center so the screen-sized spawn area covers the
        // display.
        this.effect.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
    }

    @Override
    public void render(float delta) {
        this.batch.begin();
        // This draw overload also advances the effect by delta, so no separate update call is
        // needed.
        this.effect.draw(this.batch, delta);
        this.batch.end();
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        this.batch.dispose();
        this.effect.dispose();
    }
}

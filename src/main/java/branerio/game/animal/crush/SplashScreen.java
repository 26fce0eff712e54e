/*
 * Shows the title in a generated font while the game's asset manager loads. Each frame render
 * draws the stage and then advances loading, and once update reports the load finished it calls
 * buildUi once, guarded by introPending. dispose frees the font generator, the font and the stage.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class SplashScreen implements Screen {
    public boolean introPending = true;
    private Stage stage;
    private FreeTypeFontGenerator fontGenerator;
    private Label titleLabel;
    private BitmapFont font;

    public SplashScreen() {
        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/Bricks.otf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = (int)Dimens.titleFontSize;
        // Only the glyphs in the title are generated, so this font cannot draw other letters.
        parameter.characters = "Animal Crush";

        font = fontGenerator.generateFont(parameter);

        titleLabel = new Label("Animal Crush", new Label.LabelStyle(font, Color.LIGHT_GRAY));
        titleLabel.setFillParent(true);
        titleLabel.setAlignment(Align.center);
        stage = new Stage();
        stage.addActor(titleLabel);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        stage.act();
        stage.draw();
        // update runs first on every frame so loading keeps moving, and the flag stops later
        // frames, where update keeps returning true, from calling buildUi again.
        if (CrushGame.getInstance().assetManager.update() && introPending) {
            introPending = false;
            CrushGame.getInstance().buildUi();
        }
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
        fontGenerator.dispose();
        font.dispose();
        stage.dispose();
    }
}

/*
 * Draws a full-screen background image through a custom shader loaded from vertex.glsl and
 * fragment.glsl. The shader's "percent" uniform starts at 1. While the game's fadeActive flag is
 * set, each frame copies fadeAlpha into the uniform, and resetPercent sets it back to 1.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ShaderScreen implements Screen {
    private String vertexSource;
    private String fragmentSource;
    private ShaderProgram shaderProgram;
    private Image backgroundImage;
    private Stage stage;

    public ShaderScreen() {
        vertexSource = Gdx.files.internal("vertex.glsl").readString();
        fragmentSource = Gdx.files.internal("fragment.glsl").readString();
        shaderProgram = new ShaderProgram(vertexSource, fragmentSource);

        // A uniform can only be set while the program is bound, so each update is wrapped in begin
        // and end.
        shaderProgram.begin();
        shaderProgram.setUniformf("percent", 1);
        shaderProgram.end();

        Texture backgroundTexture = new Texture(Gdx.files.internal("back.png"));
        TextureRegionDrawable backgroundTextureDrawable = new TextureRegionDrawable(new TextureRegion(backgroundTexture));
        backgroundImage = new Image();
        backgroundImage.setDrawable(backgroundTextureDrawable);
        backgroundImage.setFillParent(true);
        stage = new Stage();
        stage.addActor(backgroundImage);
        // Setting the shader on the stage's batch makes every stage draw go through it.
        stage.getBatch().setShader(shaderProgram);
    }

    public void resetPercent() {
        shaderProgram.begin();
        shaderProgram.setUniformf("percent", 1);
        shaderProgram.end();
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // When no fade is active the uniform keeps whatever value was last set.
        if (CrushGame.getInstance().fadeActive) {
            shaderProgram.begin();
            shaderProgram.setUniformf("percent", CrushGame.getInstance().fadeAlpha);
            shaderProgram.end();
        }
        stage.act(delta);
        stage.draw();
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
        // The batch does not own this shader, so it is freed separately from the stage.
        shaderProgram.dispose();
        // The stage built its own batch and frees it here, but the background texture was created
        // by this screen and is freed by hand below.
        stage.dispose();
        ((TextureRegionDrawable) backgroundImage.getDrawable()).getRegion().getTexture().dispose();
    }
}

/*
 * Shows the end-of-level overlay: a translucent backdrop, a title whose color keeps cycling, and
 * share, more-games and again/next buttons. The constructor builds the stage, and setSolved
 * switches the texts between the lost and won states. show routes input through BackKeyListener
 * before the stage. render queues a new two-second color transition on the title whenever the
 * previous one has finished. The listeners get the solved flag back through the package-private
 * field.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

 public class GameOverScreen implements Screen {
    private Image background;
    /**
     * Alternates each transition between white and the next palette color.
     */
    private boolean flashWhite = false;
    private Label hintLabel;
    /**
     * Starts at 0 so the first palette color used is index 1.
     */
    private int colorIndex = 0;
    /**
     * Read by AgainListener to decide which level screen to open.
     */
    boolean solved;
    private Stage stage;
    private Table table;
    private ColorAction colorAction = ((ColorAction) Actions.action(ColorAction.class));
    private Texture texture;
    private Label detailLabel;
    private TextButton again;
    private TextButton moreGames;
    private String gameOverText;
    private String solvedText;
    private String nextText;
    private String againText;
    private TextButton share;

    public GameOverScreen() {
        this.colorAction.setDuration(2.0f);
        // A small solid pixmap is enough because the Image stretches it over the whole stage.
        // Disposing it right after building the texture is fine, since the texture already holds
        // the pixel data.
        Pixmap pixmap = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
        pixmap.setColor(ColorPalette.getDefaultColor());
        pixmap.fill();
        this.texture = new Texture(pixmap);
        pixmap.dispose();
        this.texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
        this.background = new Image(new TextureRegionDrawable(new TextureRegion(this.texture)));
        this.background.setFillParent(true);
        this.stage = new Stage();
        this.table = new Table();
        this.table.setFillParent(true);
        this.gameOverText = CrushGame.getInstance().getString("GameOver");
        this.solvedText = CrushGame.getInstance().getString("Solved");

        this.titleLabel = new Label(this.gameOverText, CrushGame.getInstance().labelStyle);
        this.titleLabel.setWrap(true);
        this.titleLabel.setAlignment(Align.center);
        this.detailLabel = new Label("", CrushGame.getInstance().labelStyle);
        this.detailLabel.setAlignment(Align.center);
        this.hintLabel = new Label("", CrushGame.getInstance().labelStyle);
        this.hintLabel.setAlignment(Align.center);

        this.moreGames = new TextButton(CrushGame.getInstance().getString("MoreGames"), CrushGame.getInstance().bigButtonStyle);
        this.moreGames.setColor( ColorPalette.getBlockColor(1));
        this.moreGames.addListener(new MoreGamesListener2(this));
        this.share = new TextButton(CrushGame.getInstance().getString("Share"), CrushGame.getInstance().bigButtonStyle);
        this.share.setColor( ColorPalette.getBlockColor(3));

        this.share.addListener(new ShareListener2(this));

        this.nextText = CrushGame.getInstance().getString("Next");
        this.againText = CrushGame.getInstance().getString("Again");
        this.again = new TextButton(this.againText, CrushGame.getInstance().bigButtonStyle);
        this.again.setColor(ColorPalette.getBlockColor(2));

        this.again.addListener(new AgainListener(this));

        // Every row is sized to 1.3 times the screen width.
        this.table.add(this.titleLabel).width((float) Gdx.graphics.getWidth() * 1.3f).fillX().expandX().padBottom(Dimens.padding * 2.0f).row();

        this.table.add(this.share).width((float) Gdx.graphics.getWidth() * 1.3f).expandX().fillX().height(Dimens.buttonHeight).padBottom(Dimens.padding * 0.2f).row();
        this.table.add(this.moreGames).width((float) Gdx.graphics.getWidth() * 1.3f).expandX().fillX().height(Dimens.buttonHeight).padBottom(Dimens.padding * 0.2f).row();
        this.table.add(this.again).width((float) Gdx.graphics.getWidth() * 1.3f).expandX().fillX().height(Dimens.buttonHeight);
        this.stage.addActor(this.background);
        this.stage.addActor(this.table);
    }

    /**
     * Changes only the texts. The again button's listener stays the same and uses the solved flag
     * to choose what happens.
     */
    public void setSolved(boolean solved) {
        this.solved = solved;
        if (solved) {
            titleLabel.setText( solvedText);
            this.again.setText(nextText);
            return;
        }
        titleLabel.setText(gameOverText);
        this.again.setText(againText);
    }

    @Override
    public void render(float delta) {
        // A finished action is removed from the actor, so an empty action list means the last
        // transition ended. The sequence runs green, white, color 2, white, and so on up to color
        // 6, then wraps to 1. At two seconds per step, a full cycle takes 24 seconds.
        if (this.titleLabel.getActions().size == 0) {
            // A fresh pooled action is taken each time because a finished one cannot be reused.
            this.colorAction = ((ColorAction) Actions.action(ColorAction.class));
            this.colorAction.setDuration(2.0f);
            if (this.flashWhite) {
                this.colorAction.setEndColor(Color.WHITE);
                flashWhite = false;
            } else {
                this.colorIndex++;
                if (this.colorIndex > 6) {
                    this.colorIndex = 1;
                }
                this.colorAction.setEndColor(ColorPalette.getBlockColor(this.colorIndex));
                this.flashWhite = true;
            }
            this.titleLabel.addAction(this.colorAction);
        }
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void show() {
        // BackKeyListener is added first so it sees keys before the stage, and returning true
        // stops the stage from getting Back or Escape.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new BackKeyListener( this));
        inputMultiplexer.addProcessor(this.stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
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
        // The stage and the backdrop texture are both owned by this screen.
        this.stage.dispose();
        this.texture.dispose();
    }

    /**
     * The title label whose text setSolved switches and whose color render animates.
     */
    private Label titleLabel;
}

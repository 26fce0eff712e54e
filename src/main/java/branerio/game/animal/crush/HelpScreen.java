/*
 * Builds a scrollable help page with a title, four wrapped text lines and an image, and puts a
 * fixed Back button below the scroll area. Everything is laid out once in the constructor from the
 * screen size and Dimens. While the screen is shown, keys reach HelpKeyListener before the stage.
 * Each frame, render queues a new two-second color fade on the title whenever the previous one has
 * finished. dispose frees the stage and the two textures the screen created itself.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class HelpScreen implements Screen {
    private Stage stage;
    private Table table;
    private Label titleLabel;
    private Label helpLine1Label;
    private Label helpLine2Label;
    private Label helpLine3Label;
    private Label helpLine4Label;

    private Image helpImage;
    private TextButton backButton;
    private ScrollPane scrollPane;
    /**
     * When true, the next fade returns the title to white instead of moving on to the next block
     * color.
     */
    private boolean colorFlip = false;
    /**
     * Cycles through 1 to 6 as the index of the block color for the next colored fade.
     */
    private int colorIndex = 0;
    private ColorAction colorAction = Actions.action(ColorAction.class);

    HelpScreen() {
        colorAction.setDuration(2);

        stage = new Stage();
        table = new Table();
        table.align(Align.top);
        titleLabel = new Label(CrushGame.getInstance().getString("Help"), CrushGame.getInstance().labelStyle);
        titleLabel.setWrap(true);
        titleLabel.setAlignment(Align.center);
        helpLine1Label = new Label(CrushGame.getInstance().getString("HelpLine1"), CrushGame.getInstance().helpLabelStyle);
        helpLine1Label.setWrap(true);
        helpLine1Label.setAlignment(Align.center);

        helpLine2Label = new Label(CrushGame.getInstance().getString("HelpLine2"), CrushGame.getInstance().helpLabelStyle);
        helpLine2Label.setWrap(true);
        helpLine2Label.setAlignment(Align.center);

        helpLine3Label = new Label(CrushGame.getInstance().getString("HelpLine3"), CrushGame.getInstance().helpLabelStyle);
        helpLine3Label.setWrap(true);
        helpLine3Label.setAlignment(Align.center);

        helpLine4Label = new Label(CrushGame.getInstance().getString("HelpLine4"), CrushGame.getInstance().helpLabelStyle);
        helpLine4Label.setWrap(true);
        helpLine4Label.setAlignment(Align.center);

        // This texture belongs to the screen, and dispose frees it through the image's drawable.
        helpImage = new Image(new Texture("htp1.png"));
        helpImage.setScaling(Scaling.fit);

        backButton = new TextButton(CrushGame.getInstance().getString("Back"), CrushGame.getInstance().bigButtonStyle);
        // The button spans the full width with its bottom edge at bottomMargin + padding, which is
        // 110 with the default Dimens.
        backButton.setSize(Gdx.graphics.getWidth(), Dimens.buttonHeight);
        backButton.setPosition(0, Dimens.bottomMargin + Dimens.padding);
        backButton.setColor(Color.PINK);
        backButton.addListener(new HelpBackListener());

        // Rows are sized from the screen width, so on a 720-wide screen the text wraps at 648 and
        // the image is 288 by 288.
        float width = Gdx.graphics.getWidth();

        table.add(titleLabel).width(width).padBottom(Dimens.padding).padBottom(Dimens.smallPadding).padTop(Dimens.padding).row();
        table.add(helpLine1Label).width(width * 0.90f).padBottom(Dimens.smallPadding).row();
        table.add(helpImage).width(width * .4f).height(width * .4f).padBottom(Dimens.smallPadding).row();
        table.add(helpLine2Label).width(width * .90f).padBottom(Dimens.smallPadding * 2).row();
        table.add(helpLine3Label).width(width * .90f).padBottom(Dimens.smallPadding).row();
        table.add(helpLine4Label).width(width * .90f).padBottom(Dimens.padding).row();

        scrollPane = new ScrollPane(table);
        // A one-pixel-tall orange strip of pixmapWidth pixels becomes the vertical scroll knob.
        Pixmap pixmap = new Pixmap((int)Dimens.pixmapWidth, 1, Pixmap.Format.RGBA4444);
        pixmap.setColor(Color.ORANGE);
        pixmap.fill();

        // The fifth argument is the vertical scroll knob, which is what dispose later reads back
        // as vScrollKnob.
        scrollPane.setStyle(new ScrollPane.ScrollPaneStyle(null, null, null, null, new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)))));
        // The texture has already taken the pixel data, so the pixmap can be freed here.
        pixmap.dispose();
        // With the defaults the pane starts at 80 + 60 + 30 = 170, right above the Back button's
        // top edge, and its height runs from there to the top of the screen.
        scrollPane.setPosition(0, Dimens.bottomMargin + Dimens.buttonHeight + Dimens.padding);
        scrollPane.setWidth(Gdx.graphics.getWidth());
        scrollPane.setHeight(Gdx.graphics.getHeight() - Dimens.bottomMargin - Dimens.buttonHeight - Dimens.padding);
        // Keeps the knob always visible rather than fading it after scrolling.
        scrollPane.setFadeScrollBars(false);

        stage.addActor(scrollPane);
        stage.addActor(backButton);
    }

    @Override
    public void show() {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The key listener is added before the stage so it sees Back and Escape first.
        inputMultiplexer.addProcessor(new HelpKeyListener());
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        // An empty action list means the last fade has finished, so a new one is queued; this
        // makes the fades run back to back.
        if (titleLabel.getActions().size == 0) {
            colorAction = Actions.action(ColorAction.class);
            colorAction.setDuration(2);

            // The title alternates between color and white: block color 1, white, color 2, white
            // and so on up to color 6, then back to 1.
            if (colorFlip) {
                colorAction.setEndColor(Color.WHITE);
                colorFlip = false;
            } else {
                colorIndex = colorIndex + 1;
                // colorIndex starts at 0, so the first colored fade uses index 1, and the index
                // wraps from 6 back to 1.
                if (colorIndex > 6) {
                    colorIndex = 1;
                }

                colorAction.setEndColor(ColorPalette.getBlockColor(colorIndex));
                colorFlip = true;
            }

            titleLabel.addAction(colorAction);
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
        // The stage does not free textures it was handed, so the help image texture and the scroll
        // knob texture are freed by hand after it.
        stage.dispose();
        ((TextureRegionDrawable) helpImage.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) scrollPane.getStyle().vScrollKnob).getRegion().getTexture().dispose();
    }
}

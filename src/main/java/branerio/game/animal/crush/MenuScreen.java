/*
 * Main menu with a title image and Play, More Games and Help buttons in a root table that fills
 * the stage. A separate top bar holds the sound and music check boxes plus share and achievements
 * image buttons, each wired to its own listener class. Both check boxes start from AudioManager's
 * current flags, and the toggle listeners read them back through the package-private fields. While
 * the menu is shown, keys go to MenuKeyListener before the stage.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class MenuScreen implements Screen {
    private Stage stage;
    private Table rootTable;
    /**
     * The top bar sits outside the root table at an absolute position, a full-width strip
     * buttonHeight tall along the top edge.
     */
    private Table topBar;
    private ImageButton achievementsButton;
    private ImageButton shareButton;
    /**
     * Package-private so SoundToggleListener and MusicToggleListener can read the checked state.
     */
    CheckBox soundCheckBox;
    CheckBox musicCheckBox;
    private Image titleImage;
    private TextButton playButton;
    private TextButton moreGamesButton;
    private TextButton helpButton;

    public MenuScreen() {
        stage = new Stage();
        rootTable = new Table();
        rootTable.setFillParent(true);
        topBar = new Table();
        topBar.setY(Gdx.graphics.getHeight() - Dimens.buttonHeight);
        topBar.setHeight(Dimens.buttonHeight);
        topBar.setWidth(Gdx.graphics.getWidth());
        achievementsButton = new ImageButton(new SpriteDrawable(CrushGame.getInstance().servicesAtlas.createSprite("ach1")), new SpriteDrawable(CrushGame.getInstance().servicesAtlas.createSprite("ach2")));
        achievementsButton.addListener(new AchievementsListener());
        shareButton = new ImageButton(new SpriteDrawable(CrushGame.getInstance().servicesAtlas.createSprite("share")), new SpriteDrawable(CrushGame.getInstance().servicesAtlas.createSprite("shareDown")));
        shareButton.addListener(new ShareListener());
        soundCheckBox = new CheckBox(null, CrushGame.getInstance().soundCheckStyle);
        // The initial state is set before the listener is attached, so this setChecked does not
        // fire the toggle listener and replay or save the setting.
        soundCheckBox.setChecked(AudioManager.soundOn);
        // Cell 0 holds the check box's image, sized to 0.7 × 60 = 42 with the defaults.
        soundCheckBox.getCells().get(0).size(Dimens.buttonHeight*.7f);
        soundCheckBox.addListener(new SoundToggleListener(this));
        musicCheckBox = new CheckBox(null, CrushGame.getInstance().musicCheckStyle);
        musicCheckBox.setChecked(AudioManager.musicOn);
        musicCheckBox.getCells().get(0).size(Dimens.buttonHeight*.7f);
        musicCheckBox.addListener(new MusicToggleListener(this));
        // Each top-bar item is 42 square with an 18 gap, which is 0.3 of buttonHeight.
        topBar.add(soundCheckBox).size(Dimens.buttonHeight * .7f).padLeft(Dimens.buttonHeight * .3f);
        topBar.add(musicCheckBox).size(Dimens.buttonHeight * .7f).padLeft(Dimens.buttonHeight * .3f);
        // The share cell expands and fills the spare width but keeps its button at the left, which
        // pushes the achievements button to the right edge.
        topBar.add(shareButton).size(Dimens.buttonHeight * .7f, Dimens.buttonHeight * .7f).align(Align.left).fillX().expandX().padLeft(Dimens.buttonHeight * 0.3f);
        topBar.add(achievementsButton).size(Dimens.buttonHeight * .7f).padRight(Dimens.buttonHeight * .3f);

        titleImage = new Image(CrushGame.getInstance().skin.getDrawable("title2"));
        titleImage.setScaling(Scaling.fit);
        playButton = new TextButton(CrushGame.getInstance().getString("Play"), CrushGame.getInstance().menuButtonStyle);
        // The three menu buttons are tinted with block colors 2, 1 and 3 from the shared palette.
        playButton.setColor(ColorPalette.getBlockColor(2));
        playButton.addListener(new PlayListener());
        moreGamesButton = new TextButton(CrushGame.getInstance().getString("MoreGamesMenu"), CrushGame.getInstance().menuButtonStyle);
        moreGamesButton.setColor(ColorPalette.getBlockColor(1));
        moreGamesButton.addListener(new MoreGamesListener());
        helpButton = new TextButton(CrushGame.getInstance().getString("Help"), CrushGame.getInstance().menuButtonStyle);
        helpButton.setColor(ColorPalette.getBlockColor(3));
        helpButton.addListener(new HelpListener());
        // The title image takes half the screen width as its height and grows vertically, so it
        // takes up the spare space above the buttons.
        rootTable.add(titleImage).center().expandX().fillX().expandY().height(Gdx.graphics.getWidth() / 2).padBottom(Dimens.buttonHeight).padTop(Dimens.buttonHeight);
        rootTable.row();
        rootTable.add(playButton).height(Dimens.buttonHeight).width(Gdx.graphics.getWidth()*1.3f).expandX().fillX().padBottom(Dimens.buttonHeight/4f);
        rootTable.row();
        rootTable.add(moreGamesButton).height(Dimens.buttonHeight).width(Gdx.graphics.getWidth()*1.3f).expandX().fillX().padBottom(Dimens.buttonHeight/4f);
        rootTable.row();
        rootTable.add(helpButton).height(Dimens.buttonHeight).expandX().fillX().width(Gdx.graphics.getWidth()*1.3f).padBottom(Dimens.buttonHeight/4f);
        // Keeps the button stack bottomMargin above the bottom edge.
        rootTable.padBottom(Dimens.bottomMargin);
        stage.addActor(rootTable);
        // Added after the root table, so the top bar is drawn over it and gets touches first where
        // they overlap.
        stage.addActor(topBar);
    }

    @Override
    public void show() {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The menu key listener comes first; because it returns false, the key also reaches the
        // stage.
        inputMultiplexer.addProcessor(new MenuKeyListener());
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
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
        stage.dispose();
    }
}

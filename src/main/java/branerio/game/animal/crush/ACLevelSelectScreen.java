/*
 * Builds a scrolling grid of 500 level buttons once, in the constructor, and on each show marks
 * every button open, current or locked from the game's unlocked level. Input runs through a
 * multiplexer. The key listener comes first, so Back or Escape returns to the main menu, and the
 * stage comes second to handle button touches.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Level select: one button per level in rows inside a scroll pane. Levels past the unlocked one
 * are locked, and the unlocked one is marked as current.
 */
public class ACLevelSelectScreen implements Screen {
    private Stage stage;
    /**
     * Each of the 500 slots is filled in the constructor, so show can loop over all of them
     * without null checks.
     */
    private ACLevelActor[] levelActors = new ACLevelActor[500];

    ACLevelSelectScreen() {
        stage = new Stage();
        Table table = new Table();
        float size = Dimens.buttonHeight;
        float pad = Dimens.smallPadding / 2f;
        // As many buttons per row as fit the screen width.
        int perRow = Math.max(1, (int) (Gdx.graphics.getWidth() / (size + pad * 2)));
        for (int i = 0; i < levelActors.length; i++) {
            levelActors[i] = new ACLevelActor(i);
            table.add(levelActors[i]).size(size).pad(pad);
            // With perRow of 4, a row is closed after indices 3, 7, 11 and so on, so each full row
            // holds four buttons.
            if ((i + 1) % perRow == 0) {
                table.row();
            }
        }
        ScrollPane scrollPane = new ScrollPane(table);
        scrollPane.setFillParent(true);
        stage.addActor(scrollPane);
    }

    @Override
    public void show() {
        // Play unlocks levels between shows, so every show sets each button again.
        int unlocked = CrushGame.getInstance().getUnlockedLevel();
        for (ACLevelActor actor : levelActors) {
            if (actor.number < unlocked) {
                actor.setOpen();
            } else if (actor.number == unlocked) {
                actor.setOpen();
                actor.setCurrent();
            } else {
                actor.setLocked();
            }
        }
        // Built again on every show, so it replaces whatever input processor the previous screen
        // had set.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new LevelSelectKeyListener());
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

    class LevelSelectKeyListener extends InputAdapter {
        @Override
        public boolean keyDown(int keycode) {
            if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE)) {
                CrushGame.getInstance().showMainMenu();
                // Returning true consumes the key before it reaches the stage; any other key
                // returns false and passes on to the stage.
                return true;
            }
            return false;
        }
    }
}

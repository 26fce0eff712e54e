package branerio.game.animal.crush;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Timer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import branerio.game.animal.crush.desktop.DesktopLauncher;

/**
 * Test harness: libGDX's headless backend, driven from the test thread, with a GL20 stand-in that
 * compiles and links every shader, a 480x800 screen and an input that keeps its processor. The
 * game runs through the desktop start's listener.
 */
final class Headless {
    static App app;
    /** What the game logged, as "tag message". */
    static final List<String> logs = new ArrayList<>();
    /** The GL20 glDelete calls made, by name. */
    static final List<String> deleted = new ArrayList<>();

    static class App extends HeadlessApplication {
        private final Map<String, Preferences> preferences = new HashMap<>();

        App(HeadlessApplicationConfiguration config) {
            super(new ApplicationAdapter() {
            }, config);
        }

        /** Preferences under target/, not the player's own in the home directory. */
        @Override
        public Preferences getPreferences(String name) {
            return preferences.computeIfAbsent(name,
                    key -> new HeadlessPreferences(new HeadlessFileHandle(new File("target/prefs", key), FileType.Local)));
        }

        /** Runs what the game posted; false once Gdx.app.exit() was asked for. */
        boolean stillRunning() {
            executeRunnables();
            return running;
        }
    }

    static CrushGame start() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // No render loop: the tests render the game themselves.
            config.renderInterval = -1;
            app = new App(config);
            app.setApplicationLogger(new HeadlessApplicationLogger() {
                @Override
                public void log(String tag, String message) {
                    logs.add(tag + " " + message);
                }
            });
            GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                    (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.startsWith("glDelete")) {
                            deleted.add(name);
                        }
                        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                            int pname = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        }
                        Class<?> type = method.getReturnType();
                        if (type == int.class) return name.equals("glGetError") ? 0 : 1;
                        if (type == boolean.class) return false;
                        if (type == float.class) return 0f;
                        if (type == String.class) return "";
                        return null;
                    });
            MockGraphics graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 480;
                }

                @Override
                public int getHeight() {
                    return 800;
                }

                @Override
                public float getDeltaTime() {
                    return 1 / 60f;
                }
            };
            graphics.setGL20(gl);
            Gdx.graphics = graphics;
            Gdx.gl = Gdx.gl20 = gl;
            Gdx.input = new MockInput() {
                InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
        }
        // Scheduled tasks are never posted: the tests run them when they mean to.
        Timer.instance().stop();
        Timer.instance().clear();
        logs.clear();
        Gdx.app.getPreferences("branerio.game.animal.crush").clear();
        Gdx.app.getPreferences("branerio.game.animal.crush").flush();
        AudioManager.soundOn = true;
        AudioManager.musicOn = true;
        return restart();
    }

    /** create, then render until the splash has loaded the atlases and built the UI. */
    static CrushGame restart() {
        CrushGame game = CrushGame.attach(new DesktopLauncher.DesktopCallbacks());
        game.create();
        while (!game.assetManager.isFinished()) {
            game.render();
        }
        return game;
    }

    static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** The first actor on the stage now taking input that matches. */
    static <T extends Actor> T find(Class<T> type, Predicate<? super T> match) {
        for (InputProcessor processor : ((InputMultiplexer) input()).getProcessors()) {
            if (processor instanceof Stage) {
                T found = find(((Stage) processor).getRoot(), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Actor> T find(Group group, Class<T> type, Predicate<? super T> match) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && match.test(type.cast(actor))) {
                return type.cast(actor);
            }
            if (actor instanceof Group) {
                T found = find((Group) actor, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Matches an actor that has a listener of the given class. */
    static Predicate<Actor> listening(Class<? extends EventListener> type) {
        return actor -> {
            for (EventListener listener : actor.getListeners()) {
                if (type.isInstance(listener)) {
                    return true;
                }
            }
            return false;
        };
    }

    static TextButton button(String text) {
        return find(TextButton.class, b -> b.getText().toString().equals(text));
    }

    static Label label(String text) {
        return find(Label.class, l -> l.getText().toString().equals(text));
    }

    /** Touches the middle of the actor on the screen and lets go, as a finger would. */
    static void tap(Actor actor) {
        // A frame first, so that the screen's tables are laid out as a person would see them.
        CrushGame.getInstance().render();
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        input().touchDown((int) point.x, (int) point.y, 0, 0);
        input().touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** Taps the tile at column c, row r of the board through the game's input. */
    static void tapTile(GameScreen board, int c, int r) {
        BlockActor tile = board.blocks[c][r];
        Vector2 point = tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2));
        input().touchDown((int) point.x, Gdx.graphics.getHeight() - (int) point.y, 0, 0);
    }

    static void key(int keycode) {
        input().keyDown(keycode);
    }

    static ACLevel[] levels() {
        return new Json().fromJson(ACLevel[].class, Gdx.files.internal("Levels/levels.dat").readString());
    }

    /** Tile values of the board, [column][row]. */
    static int[][] values(GameScreen board) {
        int[][] cells = new int[board.columns][board.rows];
        for (int c = 0; c < board.columns; c++) {
            for (int r = 0; r < board.rows; r++) {
                cells[c][r] = board.blocks[c][r].empty ? 0 : board.blocks[c][r].getValue();
            }
        }
        return cells;
    }

    /** Lets the tiles settle after a tap: the column settle, then a frame long enough for moves. */
    static void settle(GameScreen board) {
        new SettleTask(board).run();
        board.render(2f);
    }

    static boolean bottomEmpty(GameScreen board) {
        for (int c = 0; c < board.columns; c++) {
            if (!board.blocks[c][0].empty) {
                return false;
            }
        }
        return true;
    }

    /** Clears a board whose groups all hold two or more tiles, then lets the level end. */
    static void clearBoard(GameScreen board) {
        for (int taps = 0; taps < 100; taps++) {
            tapTile(board, 0, 0);
            if (bottomEmpty(board)) {
                new ResultTask(board).run();
                return;
            }
            settle(board);
        }
        throw new AssertionError("board not cleared");
    }
}

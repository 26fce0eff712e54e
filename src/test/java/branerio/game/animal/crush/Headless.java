package branerio.game.animal.crush;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import branerio.game.animal.crush.desktop.DesktopLauncher;

/**
 * Test harness: libGDX's headless backend, driven from the test thread, with a GL20 stand-in that
 * compiles and links every shader, a 480x800 screen and an input that keeps its processor. The
 * game runs through the desktop start's listener.
 */
final class Headless {
    static App app;

    static class App extends HeadlessApplication {
        App(HeadlessApplicationConfiguration config) {
            super(new ApplicationAdapter() {
            }, config);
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
            GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                    (proxy, method, args) -> {
                        String name = method.getName();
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
        Timer.instance().clear();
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
}

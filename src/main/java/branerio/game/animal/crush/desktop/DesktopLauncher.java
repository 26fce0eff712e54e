/*
 * Starts the game in a portrait desktop window and supplies the platform callbacks the game calls.
 * main passes a DesktopCallbacks instance to CrushGame.attach and runs the result under the LWJGL3
 * backend. Most callbacks only log a "DesktopCallbacks name" line, exitGame closes the
 * application, and showLevelScreen switches straight to the level screen. The test harness builds
 * the game with the same callbacks, and the tests check those log lines.
 */
package branerio.game.animal.crush.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import branerio.game.animal.crush.CrushGame;
import branerio.game.animal.crush.GameActionListener;

/**
 * Desktop start: a portrait window running the game. Run it with assets/ as the working directory.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Animal Crush");
        // 480 by 800 is also the screen size that the headless test harness reports.
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(CrushGame.attach(new DesktopCallbacks()), config);
    }

    /**
     * Does on desktop what the Android callbacks do where that exists here; the Android-only
     * requests are logged.
     */
    public static class DesktopCallbacks implements GameActionListener {
        @Override
        public void onRandomBoardSolved() {
            Gdx.app.log("DesktopCallbacks", "onRandomBoardSolved");
        }

        @Override
        public void openMoreApps() {
            Gdx.app.log("DesktopCallbacks", "openMoreApps");
        }

        @Override
        public void openPrivacyPolicy() {
            Gdx.app.log("DesktopCallbacks", "openPrivacyPolicy");
        }

        @Override
        public void shareGame() {
            Gdx.app.log("DesktopCallbacks", "shareGame");
        }

        @Override
        public void exitGame() {
            Gdx.app.exit();
        }

        @Override
        public void onLevelUnlocked(int level) {
            Gdx.app.log("DesktopCallbacks", "onLevelUnlocked " + level);
        }

        @Override
        public void showLevelScreen() {
            // Shows the level screen directly and sets screenState to 1, the value the tests
            // expect while a level is being played.
            CrushGame.getInstance().levelScreen.show();
            CrushGame.getInstance().screenState = 1;
        }

        @Override
        public void loadInterstitial() {
            Gdx.app.log("DesktopCallbacks", "loadInterstitial");
        }

        @Override
        public void showInterstitial() {
            Gdx.app.log("DesktopCallbacks", "showInterstitial");
        }
    }
}

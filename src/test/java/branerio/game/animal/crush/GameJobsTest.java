/*
 * Drives whole player journeys through the headless game. Each test calls Headless.start, which
 * wipes saved preferences, turns sound and music back on and clears the logs. The tests then tap
 * buttons, send keys and tap tiles through the input processor the game installed. As the
 * assertions use screenState, 0 is the menu, 1 is a level, 2 is help opened from Help, 3 is help
 * opened by Play and 4 is level select. Platform requests are checked through the DesktopCallbacks
 * lines in Headless.logs, and saved state through the game's preferences.
 */
package branerio.game.animal.crush;

import static branerio.game.animal.crush.Headless.button;
import static branerio.game.animal.crush.Headless.find;
import static branerio.game.animal.crush.Headless.key;
import static branerio.game.animal.crush.Headless.label;
import static branerio.game.animal.crush.Headless.listening;
import static branerio.game.animal.crush.Headless.logs;
import static branerio.game.animal.crush.Headless.tap;
import static branerio.game.animal.crush.Headless.tapTile;
import static branerio.game.animal.crush.Headless.values;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

public class GameJobsTest {
    private static Preferences prefs() {
        return Gdx.app.getPreferences("branerio.game.animal.crush");
    }

    /**
     * Each inner array is one column in the [column][row] layout that Headless.values returns, so
     * a loaded board compares cell for cell, with 0 as an empty cell.
     */
    private static ACLevel level(int[]... cells) {
        ACLevel level = new ACLevel(cells.length, cells[0].length);
        level.cells = cells;
        return level;
    }

    @Test
    public void menuOpensHelpThenLevelSelectAndSavesToggles() {
        CrushGame game = Headless.start();
        tap(button("Play"));
        // The first Play opens help, because showHelp defaults to true. It also saves showHelp as
        // false, so the next Play goes straight to level select.
        assertEquals(3, game.screenState);
        assertFalse(prefs().getBoolean("showHelp", true));
        game.showMainMenu();
        tap(button("Play"));
        assertEquals(4, game.screenState);
        game.showMainMenu();
        tap(button("Help"));
        assertEquals(2, game.screenState);
        game.showMainMenu();

        // start turned both toggles on, so one tap each turns them off. The new values land in
        // AudioManager and in preferences.
        tap(find(CheckBox.class, listening(SoundToggleListener.class)));
        tap(find(CheckBox.class, listening(MusicToggleListener.class)));
        assertFalse(AudioManager.soundOn);
        assertFalse(AudioManager.musicOn);
        assertFalse(prefs().getBoolean("soundOn", true));
        assertFalse(prefs().getBoolean("musicOn", true));

        // These three buttons have nothing to do on desktop, so they are checked only by the
        // callback names they log.
        tap(find(ImageButton.class, listening(AchievementsListener.class)));
        tap(find(ImageButton.class, listening(ShareListener.class)));
        tap(button("More Games"));
        assertTrue(logs.contains("DesktopCallbacks openPrivacyPolicy"));
        assertTrue(logs.contains("DesktopCallbacks shareGame"));
        assertTrue(logs.contains("DesktopCallbacks openMoreApps"));

        // Escape on the main menu asks the app to exit. stillRunning runs the posted exit and then
        // reports false.
        key(Input.Keys.ESCAPE);
        assertFalse(Headless.app.stillRunning());
    }

    @Test
    public void helpBackGoesToMenuOrOnToLevelSelect() {
        CrushGame game = Headless.start();
        tap(button("Play"));
        assertEquals(3, game.screenState);
        // Back on help that was opened by Play carries on to level select. The Back button on help
        // opened from Help returns to the menu instead.
        key(Input.Keys.BACK);
        assertEquals(4, game.screenState);

        game.showMainMenu();
        tap(button("Help"));
        assertEquals(2, game.screenState);
        tap(button("Back"));
        assertEquals(0, game.screenState);
    }

    @Test
    public void levelSelectOpensOnlyFirstLevelAndStartsIt() {
        CrushGame game = Headless.start();
        tap(button("Play"));
        // With fresh preferences, level 0 is the only unlocked level.
        tap(button("Back"));
        assertEquals(4, game.screenState);
        ACLevelActor first = find(ACLevelActor.class, a -> a.number == 0);
        ACLevelActor second = find(ACLevelActor.class, a -> a.number == 1);
        // Child 0 of a level actor is its button and child 1 is the lock. The current level is
        // enabled, tinted red and shows no lock. The next level is disabled and shows its lock.
        TextButton firstButton = (TextButton) first.getChildren().get(0);
        TextButton secondButton = (TextButton) second.getChildren().get(0);
        assertFalse(firstButton.isDisabled());
        assertEquals(Color.RED, firstButton.getColor());
        assertFalse(first.getChildren().get(1).isVisible());
        assertTrue(secondButton.isDisabled());
        assertTrue(second.getChildren().get(1).isVisible());

        key(Input.Keys.ESCAPE);
        assertEquals(0, game.screenState);
        // This Play skips help, because the earlier Play saved showHelp as false.
        tap(button("Play"));
        tap(find(ACLevelActor.class, a -> a.number == 0));
        assertEquals(1, game.screenState);
        // Starting level 0 loads the first entry of Levels/levels.dat unchanged.
        assertArrayEquals(Headless.levels()[0].cells, values(game.levelScreen));
    }

    @Test
    public void playClearsGroupsKeepsLoneTilesRestartsAndLeaves() {
        CrushGame game = Headless.start();
        game.startLevel(0);
        GameScreen board = game.levelScreen;
        // The grid is read right after the tap, before any settling. Headless.start stopped the
        // Timer, so scheduled tasks run only when a test calls them.
        tapTile(board, 2, 0);
        assertArrayEquals(new int[][] {{2, 2, 0, 0, 0}, {1, 1, 0, 0, 0}, {2, 2, 0, 0, 0}, {1, 1, 0, 0, 0}},
                values(board));
        tap(find(ImageButton.class, listening(RefreshListener.class)));
        // Refresh reloads level 0 as it stands in the level file.
        assertArrayEquals(Headless.levels()[0].cells, values(board));

        // No two equal tiles in this grid share a side, so tapping a lone tile changes nothing.
        board.loadLevel(level(new int[] {1, 2}, new int[] {3, 3}));
        tapTile(board, 0, 0);
        assertArrayEquals(new int[][] {{1, 2}, {3, 3}}, values(board));

        // Both the menu button and Escape leave a level for the main menu.
        tap(find(ImageButton.class, listening(MenuListener.class)));
        assertEquals(0, game.screenState);
        game.startLevel(0);
        assertEquals(1, game.screenState);
        key(Input.Keys.ESCAPE);
        assertEquals(0, game.screenState);
    }

    @Test
    public void levelEndSolvedUnlocksNextGameOverReplays() {
        CrushGame game = Headless.start();
        game.startLevel(0);
        GameScreen board = game.levelScreen;
        // clearBoard taps until the bottom row is empty and then runs ResultTask. That shows
        // Solved, unlocks level 1 and saves it as nextLevel.
        Headless.clearBoard(board);
        assertNotNull(label("Solved"));
        assertEquals(1, game.getUnlockedLevel());
        assertEquals(1, prefs().getInteger("nextLevel"));
        tap(button("Share"));
        tap(button("More Games"));
        assertTrue(logs.contains("DesktopCallbacks shareGame"));
        assertTrue(logs.contains("DesktopCallbacks openMoreApps"));
        tap(button("Next"));
        // Next loads the second entry of the level file.
        assertArrayEquals(Headless.levels()[1].cells, values(board));

        board.loadLevel(level(new int[] {1, 1}, new int[] {2, 0}));
        // Removing the pair of 1s leaves a lone 2. After settling no group is left, so outOfMoves
        // is set and WinCheckTask shows Game Over.
        tapTile(board, 0, 0);
        Headless.settle(board);
        assertTrue(board.outOfMoves);
        new WinCheckTask(board).run();
        assertNotNull(label("Game Over"));
        tap(button("Again"));
        // Again reloads the board that was loaded last, not a level from the file.
        assertArrayEquals(new int[][] {{1, 1}, {2, 0}}, values(board));
        // Of two overlays in a row, exactly one shows an interstitial and loads the next.
        assertEquals(1, logs.stream().filter(l -> l.endsWith("showInterstitial")).count());
        assertEquals(2, logs.stream().filter(l -> l.endsWith("loadInterstitial")).count());
    }

    @Test
    public void lastLevelLeadsToGeneratedBoards() {
        CrushGame game = Headless.start();
        // Level 499 is the last of the 500 that level select lists. Solving it sets currentLevel
        // to -1, and Next then builds a random 7 by 10 board whose bottom-left tile is filled.
        game.startLevel(499);
        Headless.clearBoard(game.levelScreen);
        assertEquals(-1, game.currentLevel);
        tap(button("Next"));
        assertEquals(7, game.levelScreen.columns);
        assertEquals(10, game.levelScreen.rows);
        assertFalse(game.levelScreen.blocks[0][0].empty);
    }

    @Test
    public void progressAndSettingsSurviveARestart() {
        CrushGame game = Headless.start();
        game.startLevel(0);
        Headless.clearBoard(game.levelScreen);
        // Back from the Solved overlay goes to the menu, where both toggles are turned off. Play
        // then saves showHelp as false.
        key(Input.Keys.BACK);
        tap(find(CheckBox.class, listening(SoundToggleListener.class)));
        tap(find(CheckBox.class, listening(MusicToggleListener.class)));
        tap(button("Play"));
        // The flags are switched back on in memory only, so restart has to read the saved false
        // values.
        AudioManager.soundOn = true;
        AudioManager.musicOn = true;

        game = Headless.restart();
        assertEquals(1, game.getUnlockedLevel());
        assertFalse(AudioManager.soundOn);
        assertFalse(AudioManager.musicOn);
        tap(button("Play"));
        assertEquals(4, game.screenState);
    }
}

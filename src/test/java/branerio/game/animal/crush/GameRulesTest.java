/*
 * Checks board rules and helpers directly, without going through taps: group search and removal,
 * closing empty columns, the out-of-moves check, level advance and unlock, random boards, hex
 * colour parsing and grid layout arithmetic. board() starts a headless game on level 0 and loads a
 * hand-made [column][row] grid over it, so each case starts from known tiles. Row 0 is the bottom,
 * where tiles come to rest.
 */
package branerio.game.animal.crush;

import static branerio.game.animal.crush.Headless.logs;
import static branerio.game.animal.crush.Headless.values;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class GameRulesTest {
    /**
     * Starting level 0 makes levelScreen the live screen, and the given grid then replaces its
     * tiles.
     */
    private static GameScreen board(int[]... cells) {
        ACLevel level = new ACLevel(cells.length, cells[0].length);
        level.cells = cells;
        CrushGame game = Headless.start();
        game.startLevel(0);
        GameScreen board = game.levelScreen;
        board.loadLevel(level);
        return board;
    }

    @Test
    public void floodMatchFindsSideNeighboursToTheEdgesAndProbeLeavesBoard() {
        GameScreen board = board(new int[] {1, 3, 2}, new int[] {1, 2, 0}, new int[] {4, 4, 0});
        // floodMatch takes a column, a row and whether to remove the group. With false it only
        // probes: the 1s at (0,0) and (1,0) share a side.
        assertTrue(board.floodMatch(0, 0, false));
        // Up to the last column and row, with no step off the board.
        assertTrue(board.floodMatch(2, 1, false));
        // The 2s touch only at a corner.
        assertFalse(board.floodMatch(0, 2, false));
        // A probe must leave every tile as it was, with no animation flag, no steps and unchanged
        // values.
        for (BlockActor[] column : board.blocks) {
            for (BlockActor tile : column) {
                assertFalse(tile.animating);
                assertEquals(0, tile.stepCount);
            }
        }
        assertArrayEquals(new int[][] {{1, 3, 2}, {1, 2, 0}, {4, 4, 0}}, values(board));

        // With true it clears the group at (1,0) together with its side neighbour at (0,0), so
        // groupSize is 2 and both cells become 0.
        assertTrue(board.floodMatch(1, 0, true));
        assertEquals(2, board.groupSize);
        assertArrayEquals(new int[][] {{0, 3, 2}, {0, 2, 0}, {4, 4, 0}}, values(board));
    }

    @Test
    public void emptyColumnsCloseToTheLeft() {
        GameScreen board = board(new int[] {1, 1}, new int[] {3, 3}, new int[] {2, 2}, new int[] {4, 0});
        // Tapping (1,0) removes both 3s and empties column 1. After SettleTask and a long frame,
        // the columns to its right move one place left, and the last column is left empty.
        Headless.tapTile(board, 1, 0);
        Headless.settle(board);
        assertArrayEquals(new int[][] {{1, 1}, {2, 2}, {4, 0}, {0, 0}}, values(board));
    }

    @Test
    public void levelIsOverOnlyWhenNoGroupIsLeft() {
        // With settled set, one frame decides outOfMoves. Here the 1s at (0,0) and (1,0) still
        // form a group. In the next grid no equal tiles share a side.
        GameScreen board = board(new int[] {1, 2}, new int[] {1, 0});
        board.settled = true;
        board.render(0);
        assertFalse(board.outOfMoves);

        board = board(new int[] {1, 2}, new int[] {2, 0});
        board.settled = true;
        board.render(0);
        assertTrue(board.outOfMoves);
    }

    @Test
    public void advanceLevelUnlocksOnlyAtTheNewestAndStopsAt499() {
        CrushGame game = Headless.start();
        // Starting with 0 unlocked, advancing from 0 unlocks 1 and logs it once. Advancing from 0
        // again moves to 1 but unlocks nothing new and logs nothing.
        game.currentLevel = 0;
        game.advanceLevel();
        assertEquals(1, game.getUnlockedLevel());
        assertEquals(1, game.currentLevel);
        game.currentLevel = 0;
        game.advanceLevel();
        assertEquals(1, game.getUnlockedLevel());
        assertEquals(1, game.currentLevel);
        assertEquals(1, logs.stream().filter(l -> l.contains("onLevelUnlocked")).count());

        // Saving nextLevel as 499 makes 499 the unlocked level after restart. Advancing from 499
        // gives no level 500: currentLevel goes to -1, and advancing again stays at -1.
        Gdx.app.getPreferences("branerio.game.animal.crush").putInteger("nextLevel", 499).flush();
        game = Headless.restart();
        game.currentLevel = 499;
        game.advanceLevel();
        assertEquals(499, game.getUnlockedLevel());
        assertEquals(-1, game.currentLevel);
        game.advanceLevel();
        assertEquals(-1, game.currentLevel);
        assertTrue(logs.contains("DesktopCallbacks onRandomBoardSolved"));
        assertFalse(logs.contains("DesktopCallbacks onLevelUnlocked 500"));
    }

    @Test
    public void generatedBoardsAreSettledWithTileValues() {
        GameScreen board = Headless.start().levelScreen;
        // Every 7 by 10 board must hold values from 0 to 6 with no tile above a gap. No column may
        // be filled to the right of one with an empty bottom, and the bottom-left tile must be
        // filled.
        board.resizeBoard(7, 10);
        for (int run = 0; run < 20; run++) {
            board.generateBoard();
            boolean emptyColumnSeen = false;
            for (int[] column : values(board)) {
                assertFalse(emptyColumnSeen && column[0] != 0);
                emptyColumnSeen |= column[0] == 0;
                for (int r = 0; r < column.length; r++) {
                    assertTrue(column[r] >= 0 && column[r] <= 6);
                    assertFalse(r > 0 && column[r] != 0 && column[r - 1] == 0);
                }
            }
            assertFalse(board.blocks[0][0].empty);
        }
        // Tiles go in as groups of one colour and none is lost, so no colour is left with one tile.
        board.resizeBoard(4, 4);
        for (int run = 0; run < 600; run++) {
            board.generateBoard();
            int[] count = new int[7];
            for (int[] column : values(board)) {
                for (int value : column) {
                    count[value]++;
                }
            }
            for (int value = 1; value < 7; value++) {
                assertTrue(count[value] != 1);
            }
        }
    }

    @Test
    public void parseHexColorTakesFourLengths() {
        // Six hex digits give an opaque colour, and eight add alpha as the last pair, so 80 gives
        // 128/255. The # is optional, and other lengths such as three digits return null.
        assertEquals(new Color(1, 0, 126 / 255f, 1), ColorPalette.parseHexColor("#ff007e"));
        assertEquals(new Color(1, 0, 126 / 255f, 128 / 255f), ColorPalette.parseHexColor("#ff007e80"));
        assertEquals(new Color(0, 1, 0, 1), ColorPalette.parseHexColor("00ff00"));
        assertEquals(new Color(0, 1, 0, 0), ColorPalette.parseHexColor("00ff0000"));
        assertNull(ColorPalette.parseHexColor("#fff"));
    }

    @Test
    public void gridLayoutSquaresAndCentresCells() {
        // Width: 500 minus two margins of 20 leaves 460, and minus three spacings of 10 leaves
        // 430, so each cell is 107.5 wide. Height: (260 - 10) / 2 gives 125, and square takes the
        // smaller 107.5. cellLeft(2) is 20 + 2 × 117.5 = 255. The spare height, 260 - 225 = 35, is
        // split, so rows start at 37.5 and row 1 at 155. Only the centres add the offset of 5 and
        // 7.
        GridLayout layout = new GridLayout();
        layout.setTotalWidth(500);
        layout.setTotalHeight(300);
        layout.setColumns(4);
        layout.setRows(2);
        layout.setSpacing(10);
        layout.setMargin(20);
        layout.setSquare(true);
        layout.setOffset(5, 7);
        layout.computeLayout();
        assertEquals(107.5f, layout.getCellWidth(), 0.001f);
        assertEquals(107.5f, layout.getCellHeight(), 0.001f);
        assertEquals(255f, layout.getCellLeft(2), 0.001f);
        assertEquals(155f, layout.getCellTop(1), 0.001f);
        assertEquals(20f + 53.75f + 5f, layout.getCellCenterX(0), 0.001f);
        assertEquals(37.5f + 53.75f + 7f, layout.getCellCenterY(0), 0.001f);
    }
}

/*
 * Runs the tile-clearing board: a grid of block actors in a scene2d stage, plus a random board
 * generator that works on a separate value grid. A tap leads to floodMatch, which finds the tapped
 * tile's same-valued group and hides it with particles; dropTiles then lets tiles fall, and a
 * timed SettleTask slides columns left and sets settled, which render turns into a no-moves check.
 * generateBoard builds v by inserting groups of matching values until no top cell has room, then
 * copies v into level.cells and lays out the actors.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Both blocks and v are indexed [column][row]. Row 0 is where tiles fall to, and a value of 0 marks
 * an empty cell.
 */
public class GameScreen implements Screen {
	/**
	 * Scratch grid for generateBoard and its helpers only; it is null until generateBoard first
	 * runs.
	 */
	private CellState[][] v;
	Actor hitActor;
	BlockActor tappedBlock;
	private CellPosition position;
	MoveToAction moveAction;
	private ACLevel level;
	/**
	 * Current board size in cells; every loop over blocks and v is bounded by these, and
	 * resizeBoard changes them.
	 */
	int columns = 7, rows = 10;
	/**
	 * Size of the last removed group, set by floodMatch and passed to the combo sound.
	 */
	int groupSize = 0;
	/**
	 * Set by SettleTask once columns have shifted; render clears it and runs the no-moves check
	 * once.
	 */
	boolean settled = false;
	/**
	 * Set when render finds no moves left; WinCheckTask reads it after its delay, and startLevel
	 * clears it.
	 */
	boolean outOfMoves = false;
	/**
	 * Effects from removed tiles that are still playing; render draws them and frees each one when
	 * it completes.
	 */
	private Array<ParticleEffectPool.PooledEffect> particles = new Array<>();
	private float particleScale = 0f;
	/**
	 * Shared work list: floodMatch uses it as its breadth-first queue and generateBoard as its
	 * list of candidate top cells, so neither may run inside the other.
	 */
	private ArrayList<CellPosition> frontier = new ArrayList<>();
	private boolean found = false;
	/**
	 * Longest drop and longest column-shift time of the current move, in seconds; dropTiles resets
	 * both.
	 */
	float shiftDuration = 0, dropDuration = 0;
	/**
	 * Values 1 to 6 still open for the tile generateBoard is inserting.
	 */
	private ArrayList<Integer> allowedValues = new ArrayList<>();
	private ArrayList<CellPosition> openSpots = new ArrayList<>();
	/**
	 * Cell where each generated group was seeded; cleared when generateBoard starts.
	 */
	public ArrayList<CellPosition> groupStarts = new ArrayList<>();
	private String vertexSource = Gdx.files.internal("vertex.glsl").readString();
	private String fragmentSource = Gdx.files.internal("fragment.glsl").readString();
	private ShaderProgram program = new ShaderProgram(vertexSource, fragmentSource);
	private ParticleEffect cellEffect;
	private ParticleEffectPool effectPool;
	private ParticleEffectPool.PooledEffect pooledEffect;
	private SpriteBatch particleBatch;
	private ParticleEffect spark;
	TextButton fpsButton;
	private Random random;
	private Stage stage;
	private Table table;
	Group gridGroup;
	private Label boardArea;
	private ImageButton restartButton, menuButton;
	GridLayout l;
	BlockActor[][] blocks;

	public GameScreen() {
		// Starts the shader's percent uniform at 1.0, the value resetShaderPercent restores;
		// render overwrites it while a fade is active.
		program.begin();
		program.setUniformf("percent", 1.0f);
		program.end();
		cellEffect = new ParticleEffect();
		cellEffect.load(Gdx.files.internal("Particles/cellMerge3.p"),
				Gdx.files.internal("Particles/"));
		// The pool starts with one effect and holds at most two freed ones; floodMatch obtains one
		// per removed tile.
		effectPool = new ParticleEffectPool(cellEffect, 1, 2);
		pooledEffect = effectPool.obtain();
		particleBatch = new SpriteBatch();
		spark = new ParticleEffect();
		spark.load(Gdx.files.internal("Particles/spark.p"),
				Gdx.files.internal("Particles/"));
		spark.scaleEffect(.5f);
		fpsButton = new TextButton("Animal Crush",
				CrushGame.getInstance().bigButtonStyle);
		fpsButton.setHeight(Dimens.bottomMargin);
		fpsButton.setWidth(Gdx.graphics.getWidth());
		fpsButton.addListener(new StartListener(this));
		random = new Random();
		stage = new Stage();
		table = new Table();
		table.setFillParent(true);
		boardArea = new Label(" ", CrushGame.getInstance().labelStyle);
		ImageButton.ImageButtonStyle kg = new ImageButton.ImageButtonStyle();
		kg.up = CrushGame.getInstance().skin.getDrawable("btn");
		kg.down = CrushGame.getInstance().skin.getDrawable("btndown");
		kg.checked = CrushGame.getInstance().skin.getDrawable("btn");
		kg.imageUp = CrushGame.getInstance().skin.getDrawable("menu");
		kg.imageDown = CrushGame.getInstance().skin.getDrawable("menu");
		kg.imageChecked = CrushGame.getInstance().skin.getDrawable("menu");
		menuButton = new ImageButton(kg);
		menuButton.addListener(new MenuListener(this));
		ImageButton.ImageButtonStyle ffv = new ImageButton.ImageButtonStyle(kg);
		ffv.imageUp = CrushGame.getInstance().skin.getDrawable("restart");
		ffv.imageDown = CrushGame.getInstance().skin.getDrawable("restart");
		ffv.imageChecked = CrushGame.getInstance().skin.getDrawable("restart");
		restartButton = new ImageButton(ffv);
		restartButton.addListener(new RefreshListener(this));
		gridGroup = new Group();
		table.setDebug(false);
		table.add(menuButton).size(Dimens.buttonHeight)
				.align(Align.left)
				.pad(Dimens.buttonHeight * 0.3f);
		table.add(restartButton).align(Align.right)
				.size(Dimens.buttonHeight)
				.pad(Dimens.buttonHeight * 0.3f);
		table.row();
		table.add(boardArea).expand().colspan(2).fill()
				.padBottom(Dimens.bottomMargin + Dimens.buttonHeight * 0.3f);
		stage.addActor(table);

		// Validating now gives boardArea its final size and position, which the grid layout copies
		// below.
		table.invalidate();

		table.validate();
		l = new GridLayout();
		l.setTotalWidth(boardArea.getWidth());
		l.setTotalHeight(boardArea.getHeight());
		l.setMargin(0);
		l.setSpacing(0);
		l.setSquare(true);
		l.setOffset(boardArea.getX(), boardArea.getY());
		updateLayout();
		// Allocated once here, with every cell showing value 1 until a level is laid out.
		blocks = new BlockActor[columns][rows];

		for (int xo = 0; xo < columns; xo++) {
			for (int yo = 0; yo < rows; yo++) {
				blocks[xo][yo] = new BlockActor();
				blocks[xo][yo].setName("BOARD_ACTOR");
				blocks[xo][yo].setSize(l.getCellWidth(), l.getCellHeight());
				blocks[xo][yo].place(1, l.getCellLeft(xo),
						l.getCellTop(yo));
				blocks[xo][yo].setOrigin(Align.center);
				blocks[xo][yo].setGridPosition(xo, yo);
				gridGroup.addActor(blocks[xo][yo]);

			}
		}
		// Cell positions are relative to the group, which is why touchDown subtracts the group
		// position before hit testing.
		gridGroup.setPosition(l.getOffsetX(), l.getOffsetY());
		stage.addActor(gridGroup);
		// Only the stage batch uses this shader; particleBatch keeps its default one, so particles
		// are drawn without it.
		stage.getBatch().setShader(program);
	}

	/**
	 * Removes the first entry equal to v2, if any; a 0 from an empty neighbour removes nothing
	 * because the list holds only 1 to 6.
	 */
	private void ignore(int v2) {
		for (int jk = 0; jk < allowedValues.size(); jk++) {
			if (v2 == allowedValues.get(jk)) {
				allowedValues.remove(jk);
				break;
			}
		}
	}

	/**
	 * True when no neighbour above, left, right or below is an in-bounds, unmarked cell holding
	 * value. A tile of value placed here would then join no existing group.
	 */
	private boolean joinsNoGroup(int column, int row, int value) {
		// Each later check runs only while the cell is still isolated, so the first unmarked
		// same-valued neighbour settles the result.
		boolean isolated = isBlocking(column, row + 1, value);
		if (isolated) {
			isolated = isBlocking(column - 1, row, value);
		}
		if (isolated) {
			isolated = isBlocking(column + 1, row, value);
		}
		if (isolated) {
			isolated = isBlocking(column, row - 1, value);
		}
		return isolated;
	}

	// Breadth-first search over neighbours with the same value; when remove is
	// true and more than one tile matches, the group is removed with particles.
	boolean floodMatch(int column, int row, boolean remove) {

		found = false;
		frontier.clear();
		frontier.add(new CellPosition(this,column, row));
		// The start gets stepCount 1 and each newly reached tile one more than the tile it was
		// reached from, so stepCount is the distance from the tap plus one.
		blocks[column][row].stepCount = 1;
		int value = blocks[column][row].getValue();
		// animating doubles as the visited mark; setting it on the start keeps it from being
		// queued again.
		blocks[column][row].animating = true;
		// Each pass takes the oldest queued cell and queues each of its four neighbours that is in
		// range, has the start value and is not yet visited.
		while (frontier.size() > 0) {
			position = frontier.remove(0);

			if ((position.column - 1) > -1
					&& blocks[position.column - 1][position.row].getValue() == value
					&& blocks[position.column - 1][position.row].animating == false) {
				frontier.add(new CellPosition(this,position.column - 1, position.row));

				blocks[position.column - 1][position.row].animating = true;
				blocks[position.column - 1][position.row].stepCount = blocks[position.column][position.row].stepCount + 1;
			}

			if ((position.column + 1) < columns
					&& blocks[position.column + 1][position.row].getValue() == value
					&& blocks[position.column + 1][position.row].animating == false) {
				frontier.add(new CellPosition(this,position.column + 1, position.row));

				blocks[position.column + 1][position.row].animating = true;
				blocks[position.column + 1][position.row].stepCount = blocks[position.column][position.row].stepCount + 1;
			}
			if ((position.row - 1) > -1
					&& blocks[position.column][position.row - 1].getValue() == value
					&& blocks[position.column][position.row - 1].animating == false) {
				frontier.add(new CellPosition(this,position.column, position.row - 1));

				blocks[position.column][position.row - 1].animating = true;
				blocks[position.column][position.row - 1].stepCount = blocks[position.column][position.row].stepCount + 1;
			}
			if ((position.row + 1) < rows
					&& blocks[position.column][position.row + 1].getValue() == value
					&& blocks[position.column][position.row + 1].animating == false) {
				frontier.add(new CellPosition(this,position.column, position.row + 1));

				blocks[position.column][position.row + 1].animating = true;
				blocks[position.column][position.row + 1].stepCount = blocks[position.column][position.row].stepCount + 1;
			}

		}
		// Counts visited tiles over the whole board, so every animating flag must be false on
		// entry or stale tiles would be counted. Example: a tapped tile with one matching tile to
		// its right, which has one matching tile above it, gives xx = 3.
		int xx = 0;
		for (int ip = 0; ip < columns; ip++) {
			for (int h = 0; h < rows; h++) {

				xx = blocks[ip][h].animating ? xx + 1 : xx;
			}
		}
		// A probe only reports whether the group has two or more tiles, then clears every flag so
		// the next probe starts clean.
		if (remove == false) {
			if (xx > 1) {
				found = true;
			}
			for (int ip = 0; ip < columns; ip++) {
				for (int h = 0; h < rows; h++) {
					blocks[ip][h].animating = false;
					blocks[ip][h].stepCount = 0;
				}
			}

		} else {
			// A lone tile is never removed. Two or more are hidden, and groupSize keeps the count
			// for the combo sound.
			if (xx > 1) {
				found = true;
				groupSize = xx;
				for (int ip = 0; ip < columns; ip++) {
					for (int h = 0; h < rows; h++) {
						if (blocks[ip][h].animating) {
							// Each removed tile gets its own pooled effect, tinted with the tile's
							// palette colour and placed at its cell centre.
							pooledEffect = effectPool.obtain();
							Array<ParticleEmitter> emitters = pooledEffect.getEmitters();
							ParticleEmitter pe = emitters.get(0);
							pe.getTint().setColors(
									ColorPalette.getRgb(blocks[ip][h].getValue()));
							pooledEffect.setPosition(
									l.getCellCenterX(ip),
									l.getCellCenterY(h));
							// render undoes this with 1/particleScale before freeing the effect, so
							// particleScale must not change while effects are live.
							pooledEffect.scaleEffect(particleScale);
							particles.add(pooledEffect);
							blocks[ip][h].reset();
							blocks[ip][h].setVisible(false);
						}
					}
				}
			} else {
				// found stays false, so touchDown plays no sound and drops nothing.
				for (int ip = 0; ip < columns; ip++) {
					for (int h = 0; h < rows; h++) {
						blocks[ip][h].animating = false;
						blocks[ip][h].stepCount = 0;
					}
				}
			}

		}

		return found;

	}

	/**
	 * Fills openSpots with every open spot where a tile of value could be inserted without touching
	 * an unmarked cell of the same value.
	 */
	private void collectMatchable(int value) {
		// Rebuilt on each call, since every insertion changes which spots are open.
		openSpots.clear();
		for (int column = 0; column < columns; column++) {
			for (int row = 0; row < rows; row++) {
				if (isOpenSpot(column, row) && joinsNoGroup(column, row, value)) {
					openSpots.add(new CellPosition(this,column, row));
				}
			}
		}
	}

	// An unmarked spot next to a marked cell, in a column with a free top
	// cell, and resting on a filled cell or the floor.
	private boolean isOpenSpot(int jk, int tt) {
		// Example: with the only marked cell at column 2, row 0, the spot at column 3, row 0 is
		// open if column 3's top is empty, since the floor supports it; column 2, row 1 is open if
		// column 2's top is empty.
		boolean r = false;
		// Requiring an empty top cell means shifting the column up by one drops only a 0.
		if (inBounds(jk - 1, tt) && v[jk - 1][tt].marked
				&& v[jk][rows - 1].value == 0) {
			r = true;
		}
		if (inBounds(jk + 1, tt) && v[jk + 1][tt].marked
				&& v[jk][rows - 1].value == 0) {
			r = true;
		}
		if (inBounds(jk, tt - 1) && v[jk][tt - 1].marked
				&& v[jk][rows - 1].value == 0) {
			r = true;
		}
		// These two checks override the neighbour tests: a marked cell is already in the group,
		// and a cell above an empty one would float.
		if (inBounds(jk, tt) && v[jk][tt].marked) {
			r = false;
		}
		if (inBounds(jk, tt - 1) && v[jk][tt - 1].value == 0) {
			r = false;
		}
		return r;
	}

	/**
	 * Board edges, other values and cells already in the group all count as blocking, so only an
	 * unmarked same-valued cell makes this false.
	 */
	private boolean isBlocking(int v1, int jk, int vb) {
		boolean ret = false;
		if (!inBounds(v1, jk)) {
			ret = true;
		} else if (v[v1][jk].value != vb) {
			ret = true;
		} else if (v[v1][jk].marked == true) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns the lowest row holding 0, which in a compacted column is the spot just above its top
	 * tile. Example: tiles in rows 0 to 2 give 3. A full column also gives 0.
	 */
	private int findEmptyRow(int ijk) {
		int pp = 0;
		for (int tt = 0; tt < rows; tt++) {
			if (v[ijk][tt].value == 0) {
				pp = tt;
				break;
			}
		}
		return pp;
	}

	/**
	 * Inserts vb at row tt and moves each value from tt upward by one row, dropping whatever was
	 * in the top row. Example: a column 3, 5, 0, 0 with vb 2 at row 1 becomes 3, 2, 5, 0.
	 */
	private void shiftRowValues(int jk, int tt, int vb) {
		int vj = vb;

		for (int ff = tt; ff < rows; ff++) {
			int k = v[jk][ff].value;
			v[jk][ff].value = vj;
			vj = k;
		}
	}

	private boolean inBounds(int jk, int tt) {

		return (jk >= 0 && jk < columns && tt >= 0 && tt < rows);
	}

	private void updateLayout() {
		l.setRows(rows);
		l.setColumns(columns);
		l.computeLayout();
		// This equals 0.15 times the cell height over 32; a 16-unit cell gives 0.15 / 2 = 0.075.
		particleScale = (0.15f / (32 / l.getCellHeight()));

	}

	final void dropTiles() {
		shiftDuration = 0;
		dropDuration = 0;

		// Columns are scanned bottom-up: each empty cell takes the nearest filled tile above it,
		// and the vacated cell is filled again when the scan reaches it, so one pass closes every
		// gap.
		for (int jk = 0; jk < columns; jk++) {
			for (int gh = 0; gh < rows - 1; gh++) {
				if (blocks[jk][gh].empty) {
					for (int hg = gh + 1; hg < rows; hg++) {
						if (blocks[jk][hg].empty == false) {
							// The tile falls at 0.15 s per row. Example: moving from row 4 to row
							// 1 takes 0.15 * 3 = 0.45 s, and dropDuration keeps the largest such
							// time.
							moveAction = Actions.moveTo(
									l.getCellLeft(jk),
									l.getCellTop(gh), 0.15f
											* (hg - gh), Interpolation.linear);
							if (dropDuration < moveAction.getDuration()) {
								dropDuration = moveAction.getDuration();
							}
							// The lower actor takes the upper tile's value and starts at the upper
							// cell's position, then moves down to its own cell, so actors never
							// change grid slots.
							blocks[jk][gh].place(blocks[jk][hg].getValue(),
									l.getCellLeft(jk),
									l.getCellTop(hg));
							blocks[jk][gh].animateMove(moveAction);
							// Brings the moving actor to the front of gridGroup so it is drawn
							// over the others.
							blocks[jk][gh].setZIndex(1000);
							blocks[jk][gh].empty = false;
							blocks[jk][hg].empty = true;
							blocks[jk][hg].place(0, l.getCellLeft(jk),
									l.getCellTop(hg));

							break;
						}
					}
				}
			}
		}
		// If row 0 is empty everywhere, no tiles remain. Otherwise columns settle once the longest
		// drop, dropDuration, ends.
		if (isBoardEmpty()) {
			// A cleared board leads to ResultTask after a fixed 2 s.
			Timer.schedule(new ResultTask(this), 2);
		} else {
			Timer.schedule(new SettleTask(this), dropDuration);
		}
	}

	/**
	 * Checking row 0 is enough because dropTiles has already moved each column's tiles down to the
	 * bottom.
	 */
	private boolean isBoardEmpty() {
		for (int jk = 0; jk < columns; jk++) {
			if (blocks[jk][0].empty == false) {
				return false;

			}
		}
		return true;
	}

	/**
	 * True when no filled tile has a same-valued neighbour. Probing with remove false leaves all
	 * flags cleared.
	 */
	private boolean hasNoMoves() {
		// Each probe also scans the whole board to count and clear flags, so a full check can take
		// columns times rows scans; the loop stops at the first tile that has a group.
		boolean noMoves = true;
		for (int jk = 0; jk < columns; jk++) {
			for (int vk = 0; vk < rows; vk++) {
				if (blocks[jk][vk].empty == false && floodMatch(jk, vk, false)) {
					noMoves = false;
					break;
				}
			}
			if (noMoves == false) {
				return noMoves;
			}
		}
		return noMoves;
	}

	/**
	 * Rebuilds frontier with the top cell of each column whose top is empty and has an empty
	 * neighbour: the top cell to the right, the cell below, or the top cell to the left. A column
	 * full except its top, between two full columns, is left out.
	 */
	private void findTopRowEmpty() {
		frontier.clear();
		for (int jk = 0; jk < columns; jk++) {
			if (v[jk][rows - 1].value == 0) {
				if (inBounds(jk + 1, rows - 1)
						&& v[jk + 1][rows - 1].value == 0) {
					frontier.add(new CellPosition(this,jk, rows - 1));
				} else if (inBounds(jk, rows - 2)
						&& v[jk][rows - 2].value == 0) {
					frontier.add(new CellPosition(this,jk, rows - 1));
				} else if (inBounds(jk - 1, rows - 1)
						&& v[jk - 1][rows - 1].value == 0) {
					frontier.add(new CellPosition(this,jk, rows - 1));
				}
			}
		}
	}

	/**
	 * First pass drops values down inside each column, the same way dropTiles moves actors.
	 */
	private void compactColumns() {
		for (int jk = 0; jk < columns; jk++) {
			for (int j = 0; j < rows - 1; j++) {
				if (v[jk][j].value == 0) {
					for (int k = j + 1; k < rows; k++) {
						if (v[jk][k].value != 0) {
							v[jk][j].value = v[jk][k].value;
							v[jk][k].value = 0;
							break;
						}
					}
				}
			}
		}

		// Second pass slides columns left: a column with an empty bottom takes the stack of the
		// first column to its right whose bottom is filled, copying up to its first 0. Example:
		// column 1 empty and column 2 holding 4 and 6 leaves column 1 with 4 and 6 and column 2
		// empty.
		for (int jk = 0; jk < columns - 1; jk++) {
			if (v[jk][0].value == 0) {
				for (int yi = jk; yi < columns; yi++) {
					if (v[yi][0].value != 0) {
						for (int zk = 0; zk < rows; zk++) {
							if (v[yi][zk].value == 0) {
								break;
							}
							v[jk][zk].value = v[yi][zk].value;
							v[yi][zk].value = 0;
						}
						break;
					}
				}
			}
		}
	}

	public void layoutTiles() {

		// Needs level set by loadLevel or generateBoard. Clearing actions stops any drop or shift
		// still running before each actor is placed at its cell with the level's starting value.
		for (int jk = 0; jk < columns; jk++) {
			for (int tt = 0; tt < rows; tt++) {
				blocks[jk][tt].setVisible(true);
				blocks[jk][tt].getActions().clear();
				blocks[jk][tt].setSize(l.getCellWidth(), l.getCellHeight());
				blocks[jk][tt].place(level.cells[jk][tt],
						l.getCellLeft(jk), l.getCellTop(tt));
			}
		}
	}

	public void resizeBoard(int ii, int i) {
		if (rows != i || columns != ii) {
			// Blocks are hidden using the old counts before these change, so cells outside a
			// smaller board stay hidden while layoutTiles shows only those inside. ii is the
			// column count and i the row count.
			for (int jk = 0; jk < columns; jk++) {
				for (int tt = 0; tt < rows; tt++) {
					blocks[jk][tt].setVisible(false);
				}
			}

			rows = i;
			columns = ii;
			updateLayout();
		}

	}

	public void loadLevel(ACLevel lc) {
		level = lc;
		resizeBoard(lc.columns, lc.rows);
		layoutTiles();
	}

	public void startLevel(boolean startAnew) {
		outOfMoves = false;
		Gdx.app.log("level", String.valueOf(CrushGame.getInstance().currentLevel));
		// false replays the stored level from level.cells; true builds a new board, generated at 7
		// by 10 when currentLevel is -1 and otherwise handed to CrushGame.startCurrentLevel.
		if (startAnew == false) {
			layoutTiles();
		} else {
			if (CrushGame.getInstance().currentLevel == -1) {
				resizeBoard(7, 10);
				generateBoard();
			} else {
				CrushGame.getInstance().startCurrentLevel();
			}
		}

	}

	public void generateBoard() {
		groupStarts.clear();
		v = new CellState[columns][rows];
		for (int jk = 0; jk < columns; jk++) {
			for (int j = 0; j < rows; j++) {
				v[jk][j] = new CellState(this, 0);
			}
		}
		level = new ACLevel(columns, rows);
		// frontier now lists the columns with room; generation ends when none is left or after
		// 12000 attempts.
		findTopRowEmpty();
		int ijk = 0;
		int n = 0;
		while (frontier.size() > 0 && n < 12000) {
			n++;
			// Removing the picked column affects only this attempt, as frontier is rebuilt after
			// each one.
			int j = frontier.remove(random
					.nextInt(frontier.size())).column;
			allowedValues.clear();
			for (int jk = 1; jk < 7; jk++) {
				allowedValues.add(jk);
			}
			// k runs from row 0 to the column's lowest empty row, so the new tile goes under an
			// existing tile or on top of the stack. Example: tiles in rows 0 to 2 give k from 0 to
			// 3.
			int k = random.nextInt(findEmptyRow(j) + 1);

			// values of the neighbours are not allowed for the new tile
			if (inBounds(j + 1, k)) {
				ijk = v[j + 1][k].value;
			}
			ignore(ijk);
			if (inBounds(j - 1, k)) {
				ijk = v[j - 1][k].value;
			}
			ignore(ijk);
			if (inBounds(j, k)) {
				// The value at (j, k) is excluded too, since after the shift it sits directly
				// above the new tile.
				ijk = v[j][k].value;
			}
			ignore(ijk);
			if (inBounds(j, k - 1)) {
				ijk = v[j][k - 1].value;
			}
			ignore(ijk);
			// At most four of the six values are removed, so at least two remain.
			int vb2 = allowedValues.get(random.nextInt(allowedValues.size()));
			// The tiles from row k move up one; the top cell was empty, so nothing is lost.
			shiftRowValues(j, k, vb2);
			v[j][k].marked = true;
			int ips = 100;
			boolean spr = false;
			// With ips at 100 the first pass always runs; each added tile raises ips by 100, so
			// the next pass runs with chance 100 / ips: one half after one addition, one third
			// after two.
			while (random.nextInt(ips) < 100) {
				// Each extra tile goes to a random open spot touching the group where it meets no
				// other same-valued tile, and is marked so the group can grow from it.
				collectMatchable(vb2);
				if (openSpots.size() > 0) {
					spr = true;
					CellPosition vjk = openSpots.get(random.nextInt(openSpots
							.size()));
					v[vjk.column][vjk.row].marked = true;
					shiftRowValues(vjk.column, vjk.row, vb2);
					ips = ips + 100;
				} else {
					break;
				}
			}

			if (spr) {
				groupStarts.add(new CellPosition(this,j, k));
			} else {
				// With no partner found the seed is removed; compactColumns then lets the tiles it
				// pushed up fall back and may slide columns left.
				v[j][k].value = 0;
				compactColumns();
			}
			// Clearing marks ends this group so the next one grows on its own.
			for (int jk = 0; jk < columns; jk++) {
				for (int e = 0; e < rows; e++) {
					v[jk][e].marked = false;
				}
			}
			findTopRowEmpty();
		}

		// Fills each empty top cell with the value below it, so a column missing only its top
		// value ends full; if that cell is empty too, the top stays 0.
		for (int jk = 0; jk < columns; jk++) {
			if (v[jk][rows - 1].value == 0) {
				v[jk][rows - 1].value = v[jk][rows - 2].value;
			}
		}
		// level.cells keeps the generated layout, so startLevel(false) replays the same board.
		for (int jk = 0; jk < columns; jk++) {
			for (int tt = 0; tt < rows; tt++) {
				level.cells[jk][tt] = v[jk][tt].value;
			}
		}
		layoutTiles();
	}

	/**
	 * Restores the percent uniform to its starting value after a fade changed it.
	 */
	public void resetShaderPercent() {
		program.begin();
		program.setUniformf("percent", 1.0f);
		program.end();
	}

	@Override
	public void dispose() {
		program.dispose();
		cellEffect.dispose();
		stage.dispose();
		particleBatch.dispose();
		spark.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float arg0) {
		// While a fade runs, the stage shader's percent uniform follows CrushGame's fadeAlpha each
		// frame.
		if (CrushGame.getInstance().fadeActive) {
			program.begin();
			program.setUniformf("percent", CrushGame.getInstance().fadeAlpha);
			program.end();
		}
		// fpsButton shows the current frame rate, replacing its starting label from the first
		// frame on.
		fpsButton.setText(String.valueOf(Gdx.graphics.getFramesPerSecond()));
		// settled is cleared here so the no-moves check runs once per settle.
		if (settled) {
			settled = false;
			if (hasNoMoves()) {
				outOfMoves = true;
				CrushGame.getInstance().startFade();
				// Waits 2 s plus shiftDuration, the longest column shift.
				Timer.schedule(new WinCheckTask(this),
						2 + shiftDuration);
			}
		}
		// The stage is drawn first and the particles after it on their own batch, so effects
		// appear over the tiles.
		stage.act(arg0);
		stage.draw();
		particleBatch.begin();
		// Iterating backwards lets completed effects be removed by index without skipping the next
		// one.
		for (int i = particles.size - 1; i >= 0; i--) {
			ParticleEffectPool.PooledEffect effect = particles.get(i);
			effect.draw(particleBatch, arg0);
			if (effect.isComplete()) {
				effect.scaleEffect(1.0f / particleScale);
				effect.free();
				particles.removeIndex(i);
			}

		}

		particleBatch.end();
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		// A new multiplexer is installed each time the screen is shown; the stage gets each event
		// first, and GameInputProcessor sees only events the stage does not handle.
		GameInputProcessor eventDetect = new GameInputProcessor(this);

		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(eventDetect);

		Gdx.input.setInputProcessor(multiplexer);
	}
}

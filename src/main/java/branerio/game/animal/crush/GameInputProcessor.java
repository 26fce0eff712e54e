/*
 * Turns keys and touches on the game screen into game actions: Escape or Back leaves for the main
 * menu, and a touch on a board tile removes that tile's group and lets the remaining tiles fall.
 * It reads and writes GameScreen's fields directly. Only the two keys report an event as handled.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

class GameInputProcessor implements InputProcessor {
	final GameScreen board;

	GameInputProcessor(GameScreen gameScreen) {
		board = gameScreen;
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean enp = false;
		if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
			CrushGame.getInstance().resetLevelScreen();
			CrushGame.getInstance().showMainMenu();

			enp = true;
		}
		return enp;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touch y counts down from the top of the screen, so it is flipped to the stage's upward y
		// and then shifted by the group position into gridGroup's own coordinates before the hit
		// test.
		board.hitActor = board.gridGroup.hit(x - board.gridGroup.getX(), Gdx.graphics.getHeight()
				- y - board.gridGroup.getY(), true);
		if (board.hitActor != null
				&& board.hitActor.getName() == "BOARD_ACTOR") {
			board.tappedBlock = (BlockActor) board.hitActor;
			if (board.floodMatch(board.tappedBlock.column, board.tappedBlock.row,
					true)) {
				AudioManager.playComboSound(board.groupSize);
				board.dropTiles();
			}

		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int enter) {

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		return false;
	}
}

/*
 * One cell of the board generator's grid: its value, 0 when empty, and a group mark.
 */
package branerio.game.animal.crush;

class CellState {
	final GameScreen board;
	public int value;
	public boolean marked;

	public CellState(GameScreen gameScreen,int v) {
		board = gameScreen;

		value = v;
		marked = false;
	}

}

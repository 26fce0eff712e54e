package branerio.game.animal.crush;

/**
 * column holds the first array index and row the second.
 */
class CellPosition {
	final GameScreen board;
	public int column;
	public int row;

	public CellPosition(GameScreen gameScreen,int column, int row) {
		board = gameScreen;

		this.column = column;
		this.row = row;
	}
}

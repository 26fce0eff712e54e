package branerio.game.animal.crush;

/**
 * row holds the first array index, bounded by columns, and column the second.
 */
class CellPosition {
	final GameScreen board;
	public int row;
	public int column;

	public CellPosition(GameScreen gameScreen,int j, int jk) {
		board = gameScreen;

		row = j;
		column = jk;
	}
}

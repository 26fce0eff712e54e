/*
 * Holds a level's grid size and an integer grid indexed cells[column][row], allocated only by the
 * sized constructor.
 */
package branerio.game.animal.crush;

public class ACLevel {
    public int columns;
    public int rows;
    public int cells[][];

    ACLevel() {

    }

    ACLevel(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        cells = new int[columns][rows];
    }
}

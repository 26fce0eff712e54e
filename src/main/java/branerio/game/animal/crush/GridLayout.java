/*
 * Splits a rectangle into a grid of equal cells. The setters fill a GridConfig, and computeLayout
 * then derives cell size and centering and builds the GridCell array. The getters read that array,
 * so computeLayout must run before them and again after any setting changes.
 */
package branerio.game.animal.crush;

public class GridLayout {
    private float cellHeight;
    private float cellWidth;
    private GridCell[][] cells;
    private float offsetX;
    private float offsetY;
    private GridConfig _config = new GridConfig( this);

    public void computeLayout() {
        // Margins and the gaps between columns are subtracted before dividing. For example, width
        // 500, spacing 10, 4 columns and margin 20 give (500 - 30 - 40) / 4 = 107.5.
        this.cellWidth = ((this._config.totalWidth - (this._config.spacing * ((float) (this._config.columns - 1)))) - (this._config.margin * 2.0f)) / ((float) this._config.columns);
        this.cellHeight = ((this._config.totalHeight - (this._config.spacing * ((float) (this._config.rows - 1)))) - (this._config.margin * 2.0f)) / ((float) this._config.rows);
        // Shrinks the larger side so cells become squares of the smaller size.
        if (this._config.square) {
            if (this.cellWidth < this.cellHeight) {
                this.cellHeight = this.cellWidth;
            } else {
                this.cellWidth = this.cellHeight;
            }
        }
        // Centers the grid in the leftover space. With the numbers above, (500 - 430 - 30) / 2 =
        // 20, which is the margin again unless square mode shrank the cells.
        this.offsetX = ((this._config.totalWidth - (this.cellWidth * ((float) this._config.columns))) - (this._config.spacing * ((float) (this._config.columns - 1)))) / 2.0f;
        this.offsetY = ((this._config.totalHeight - (this.cellHeight * ((float) this._config.rows))) - (this._config.spacing * ((float) (this._config.rows - 1)))) / 2.0f;
        // Indexed as [column][row].
        this.cells = new GridCell[this._config.columns][this._config.rows];
        for (int i = 0; i < this._config.columns; i++) {
            for (int j = 0; j < this._config.rows; j++) {
                this.cells[i][j] = new GridCell(this, this.offsetX + (this.cellWidth * i) + (this._config.spacing * i),
                        this.offsetY + (this.cellHeight * j) + (this._config.spacing * j), this.cellWidth, this.cellHeight);
            }
        }
    }

    public void setTotalWidth(float totalWidth) {
        this._config.totalWidth = totalWidth;
    }

    public void setOffset(float x, float y) {
        this._config.offsetX = x;
        this._config.offsetY = y;
    }

    public void setRows(int rows) {
        this._config.rows = rows;
    }

    public void setSquare(boolean square) {
        this._config.square = square;
    }

    public float getCellWidth() {
        return this.cellWidth;
    }

    public void setTotalHeight(float totalHeight) {
        this._config.totalHeight = totalHeight;
    }

    public void setColumns(int columns) {
        this._config.columns = columns;
    }

    public float getCellHeight() {
        return this.cellHeight;
    }

    /**
     * Margin and spacing setters take ints, so fractional values cannot be passed in.
     */
    public void setMargin(int margin) {
        this._config.margin = margin;
    }

    /**
     * Returns the configured offset, not the centering offset computed in computeLayout.
     */
    public float getOffsetX() {
        return this._config.offsetX;
    }

    public void setSpacing(int spacing) {
        this._config.spacing = spacing;
    }

    public float getOffsetY() {
        return this._config.offsetY;
    }

    public float getCellLeft(int column) {
        // All cells in a column share their left edge, so row 0 stands for the column. This needs
        // at least one row.
        return this.cells[column][0].left;
    }

    public float getCellTop(int row) {
        return this.cells[0][row].top;
    }

    public float getCellCenterX(int column) {
        // Adds the configured offset on top of the cell's own position, which already includes
        // centering. With left = 20, width 107.5 and offsetX = 5, the result is 20 + 53.75 + 5 =
        // 78.75.
        return ((this.cells[column][0].left + (this.cellWidth / 2.0f)) + this._config.offsetX);
    }

    public float getCellCenterY(int row) {
        return ((this.cells[0][row].top + (this.cellHeight / 2.0f)) + this._config.offsetY);
    }
}

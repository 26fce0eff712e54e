/*
 * Collects the GridLayout settings. All values start at zero or false, so rows and columns must be
 * set before computeLayout divides by them.
 */
package branerio.game.animal.crush;

class GridConfig {
    final GridLayout owner;
    public boolean square;
    public int rows;
    public int columns;
    public float totalWidth;
    /**
     * Offsets set by the caller through setOffset, kept apart from the centering offset that
     * computeLayout computes.
     */
    public float offsetX;
    public float totalHeight;
    public float margin;
    public float spacing;
    public float offsetY;

    public GridConfig(GridLayout owner) {
        this.owner = owner;
        this.rows = 0;
        this.columns = 0;
        this.totalWidth = 0.0f;
        this.totalHeight = 0.0f;
        this.margin = 0.0f;
        this.spacing = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.square = false;
    }
}

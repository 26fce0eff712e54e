/*
 * Holds one cell's edges and an occupied flag, created by GridLayout.computeLayout.
 */
package branerio.game.animal.crush;

class GridCell {
    final GridLayout owner;
    private boolean occupied;
    float left;
    private float bottom;
    float top;
    private float right;

    public GridCell(GridLayout owner, float left, float top, float width, float height) {
        this.owner = owner;
        this.occupied = false;
        this.left = left;
        this.top = top;
        this.right = left + width;
        // Bottom is top plus height, so top holds the smaller y value.
        this.bottom = top + height;
    }
}

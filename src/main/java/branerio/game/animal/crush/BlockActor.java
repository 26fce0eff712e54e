/*
 * A grid cell's image whose value picks a skin drawable, with value zero or less meaning an empty,
 * hidden cell. It stores its grid coordinates and flags for animation, and moves are played
 * through scene2d move actions.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BlockActor extends Image {
    public int column, row;
    public int stepCount = 0;
    public boolean animating = false;
    public boolean empty = false;
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        // A value of 3, for example, shows the skin drawable "block3".
        if (value > 0) {
            empty = false;
            setDrawable(CrushGame.getInstance().skin, "block" + String.valueOf(value));
            setVisible(true);
        } else {
            setVisible(false);
            empty = true;

        }
    }

    public void place(int value, float x, float y) {
        // Pending actions are dropped first so an unfinished move cannot pull the block away from
        // its new position.
        getActions().clear();
        setPosition(x, y);
        setValue(value);
    }

    public void setGridPosition(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public void animateMove(MoveToAction moveAction) {
        // Made visible so a block hidden as empty still shows while it moves.
        setVisible(true);
        addAction(moveAction);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Only the fields are cleared; the drawable and visibility stay as they were until setValue or
     * place runs.
     */
    public void reset() {
        value = 0;
        empty = true;
        animating = false;
        stepCount = 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}

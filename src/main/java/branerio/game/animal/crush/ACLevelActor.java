/*
 * A level-select tile made of a text button with a lock image stacked over it, both filling the
 * group. setOpen, setLocked and setCurrent switch between its looks. A click plays the button
 * sound and starts the level by its 0-based number.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class ACLevelActor extends Group {
    public int number;
    private Image image;
    private TextButton level;

    ACLevelActor(int level) {
        this.number = level;
        // The lock image starts visible and stays so until setOpen hides it.
        image = new Image(CrushGame.getInstance().skin.getDrawable("lock"));
        image.setFillParent(true);
        this.level = new TextButton("", CrushGame.getInstance().buttonStyle);
        this.level.setFillParent(true);
        // number is 0-based while the label is 1-based, so tile 0 shows "1".
        this.level.setText(String.valueOf(number + 1));
        this.level.addListener(new LevelClick());
        addActor(this.level);
        // The image is added after the button so it is drawn over it.
        addActor(image);
    }

    public void setCurrent() {
        // Only the tint changes here; the disabled state, text and lock image stay as the last
        // setOpen or setLocked left them.
        level.setColor(Color.RED);
    }

    public void setLocked() {
        level.setDisabled(true);
        level.setColor(Color.GRAY);
        image.setVisible(true);
        // The number is cleared so only the lock image shows on the grey button.
        level.setText("");
    }

    public void setOpen() {
        level.setDisabled(false);
        level.setColor(Color.WHITE);
        level.setText(String.valueOf(number + 1));
        image.setVisible(false);
    }

    class LevelClick extends ChangeListener {

        @Override
        public void changed(ChangeEvent event, Actor actor) {
            AudioManager.playButtonSound();
            CrushGame.getInstance().startLevel(number);
        }
    }
}

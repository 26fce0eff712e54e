/*
 * Shows the game's level screen on the UI thread and then sets the game's screenState to 1.
 */
package branerio.game.animal.crush.data;

import branerio.game.animal.crush.CrushGame;

class ShowGameDialogRunnable implements Runnable {
    final GameCallbacks callbacks;

    ShowGameDialogRunnable(GameCallbacks cb) {
        callbacks = cb;
    }

    public void run() {
        CrushGame.getInstance().levelScreen.show();
        CrushGame.getInstance().screenState = 1;
    }
}

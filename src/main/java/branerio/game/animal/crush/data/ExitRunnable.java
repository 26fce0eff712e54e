/*
 * Runs the launcher's back handling, which GameCallbacks.exitGame posts to the UI thread.
 */
package branerio.game.animal.crush.data;

class ExitRunnable implements Runnable {
    final GameCallbacks callbacks;

    ExitRunnable(GameCallbacks cb) {
        callbacks = cb;
    }

    public void run() {
        callbacks.launcher.onBackPressed();
    }
}

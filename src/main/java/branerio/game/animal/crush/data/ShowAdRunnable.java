/*
 * Shows the interstitial only if it reports loaded; any exception, such as no ad having been
 * created yet, is swallowed.
 */
package branerio.game.animal.crush.data;

class ShowAdRunnable implements Runnable {
    final AndroidLauncher launcher;

    ShowAdRunnable(AndroidLauncher classRef) {
        launcher = classRef;
    }

    public void run() {
        try {
            if (launcher.interstitialAd.isLoaded()) {
                launcher.interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }
}

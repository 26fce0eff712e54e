/*
 * Carries game requests back to the Android launcher: opening the store developer page, the
 * privacy policy, a share chooser, exiting, showing the level screen, and interstitial load and
 * show. Ad calls go to the launcher's methods, which post the work to the UI thread. Level-screen
 * and exit work is posted through dedicated runnables. The unlock and solved hooks do nothing.
 */
package branerio.game.animal.crush.data;

import android.content.Intent;
import android.net.Uri;

import branerio.game.animal.crush.R;
import branerio.game.animal.crush.GameActionListener;

class GameCallbacks implements GameActionListener {
    final AndroidLauncher launcher;

    GameCallbacks(AndroidLauncher classRef) {
        launcher = classRef;
    }

    @Override
    public void onRandomBoardSolved() {
    }

    @Override
    public void openMoreApps() {
        // The developer id comes from the moreapp string resource and is appended to the store
        // developer URL.
        launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + launcher.getResources().getText(R.string.moreapp))));
    }

    @Override
    public void openPrivacyPolicy() {
        // Uses the application context with an explicit class, so the policy activity starts
        // within this app.
        Intent i = new Intent(launcher.getApplicationContext(), ACPrivacyPolicyActivity.class);
        launcher.startActivity(i);
    }

    @Override
    public void shareGame() {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, launcher.getResources().getText(R.string.share_subject));
        // The package name is appended directly after share_body, so the body text must end where
        // the package name should follow.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, launcher.getResources().getText(R.string.share_body) + launcher.getPackageName());

        // createChooser makes the user pick a target app each time instead of using a saved
        // default.
        launcher.startActivity(Intent.createChooser(sharingIntent, launcher.getResources().getText(R.string.share_chooser_text)));

    }

    @Override
    public void exitGame() {
        // Moves the task to the background first, then runs the back handling on the UI thread.
        launcher.moveTaskToBack(true);
        launcher.runOnUiThread(new ExitRunnable(this));
    }

    @Override
    public void onLevelUnlocked(int level) {
    }

    @Override
    public void showLevelScreen() {
        try {
            // Posts showing the level screen to the UI thread. Posting failures are ignored.
            launcher.runOnUiThread(new ShowGameDialogRunnable(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void loadInterstitial() {
        launcher.loadInterstitial();
    }

    @Override
    public void showInterstitial() {
        launcher.showInterstitial();
    }
}

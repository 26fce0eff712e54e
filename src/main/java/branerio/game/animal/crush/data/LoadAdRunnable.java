/*
 * Creates a fresh interstitial and starts loading it. Each run replaces the launcher's
 * interstitialAd, so an ad loaded earlier is dropped. Errors from creating or loading the ad are
 * swallowed.
 */
package branerio.game.animal.crush.data;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import branerio.game.animal.crush.R;

class LoadAdRunnable implements Runnable {
    final AndroidLauncher launcher;

    LoadAdRunnable(AndroidLauncher classRef) {
        launcher = classRef;
    }

    public void run() {
        try {
            launcher.interstitialAd = new InterstitialAd(launcher);
            // The ad unit id comes from the string resource named full.
            launcher.interstitialAd.setAdUnitId(launcher.getString(R.string.full));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            launcher.interstitialAd.loadAd(interstitialRequest);
        } catch (Exception e) {
        }
    }
}

/*
 * Runs the privacy policy activity under Robolectric and checks its WebView. With a network it
 * loads a remote http page behind a dialog, which the page-finished callback closes. A load error
 * shows its description as a toast, and the back view finishes the activity. With no active
 * network it loads the bundled asset page and asks the player to connect.
 */
package branerio.game.animal.crush.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import branerio.game.animal.crush.R;

@RunWith(RobolectricTestRunner.class)
public class ACPrivacyPolicyActivityTest {

    @Test
    public void onlineLoadsRemotePageAndFinishedPageClosesDialog() {
        ACPrivacyPolicyActivity activity = Robolectric.buildActivity(ACPrivacyPolicyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client's callbacks are called by hand to play the page finishing and then failing to
        // load.
        client.onPageFinished(webView, "http://localhost/");
        assertFalse(dialog.isShowing());

        client.onReceivedError(webView, -2, "host not found", "http://localhost/");
        assertEquals("host not found", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.fback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineLoadsBundledPageWithToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity service is made to report no active network before the activity is
        // built.
        shadowOf(manager).setActiveNetworkInfo(null);
        ACPrivacyPolicyActivity activity = Robolectric.buildActivity(ACPrivacyPolicyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}

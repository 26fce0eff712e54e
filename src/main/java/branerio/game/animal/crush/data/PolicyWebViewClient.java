/*
 * Connects WebView page events to the privacy activity. It dismisses the activity's progress
 * dialog when a page finishes, and it shows the WebView's error description as a short toast.
 */
package branerio.game.animal.crush.data;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PolicyWebViewClient extends WebViewClient {
    final ACPrivacyPolicyActivity activity;
    private final Activity context;

    PolicyWebViewClient(ACPrivacyPolicyActivity classRef, Activity con) {
        activity = classRef;
        context = con;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dialog is dismissed before the superclass call, so it closes even if that call does
        // more work.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}

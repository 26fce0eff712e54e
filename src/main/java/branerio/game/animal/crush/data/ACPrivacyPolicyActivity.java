/*
 * Shows the privacy policy in a WebView behind a cancelable "Please wait..." dialog. When the
 * connectivity check reports a network, the remote page is loaded; otherwise the bundled asset
 * copy is loaded and a toast asks the user to connect. The dialog is dismissed by
 * PolicyWebViewClient when the page finishes, or here if loadUrl throws.
 */
package branerio.game.animal.crush.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import branerio.game.animal.crush.R;

public class ACPrivacyPolicyActivity extends Activity {

    /**
     * Package-visible so PolicyWebViewClient can dismiss it from onPageFinished.
     */
    ProgressDialog progressDialog;
    ImageView backButton;
    WebView webView;

    public ACPrivacyPolicyActivity() {
        // Empty Constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        progressDialog = new ProgressDialog(ACPrivacyPolicyActivity.this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);

        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        backButton = findViewById(R.id.fback);
        webView = findViewById(R.id.webView1);
        // Routes the on-screen back image to the same path as the system back key.
        backButton.setOnClickListener(new BackClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        // The client must be set before either loadUrl call, or onPageFinished would not reach
        // this activity and the dialog would stay up.
        webView.setWebViewClient(new PolicyWebViewClient(this, ACPrivacyPolicyActivity.this));
        // The connectivity result only chooses the source, so the policy still appears offline
        // from the asset file.
        if(ConnectivityChecker.getInstance(getApplicationContext()).isConnected(getApplicationContext())){
            progressDialog.show();
            try{
                webView.loadUrl("http://studio.example/privacypolicy.html");
            }
            catch(Exception e){
                progressDialog.dismiss();
            }
        }
        else{
            progressDialog.show();
            try{
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            }
            catch(Exception e){
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),"Please connect to internet! ",Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Hosts the libGDX game view inside an Android layout and loads a banner ad into it. Before the
 * game is created, it copies device-scaled dimension resources into the static Dimens fields the
 * game reads. GameCallbacks is handed to CrushGame.attach so game events such as share, exit and
 * ad requests come back to this activity. interstitialAd is shared with two runnables:
 * LoadAdRunnable creates and loads it, and ShowAdRunnable shows it only once it reports loaded.
 * Both runnables are posted to the UI thread.
 */
package branerio.game.animal.crush.data;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import branerio.game.animal.crush.R;
import branerio.game.animal.crush.Dimens;
import branerio.game.animal.crush.CrushGame;

@SuppressWarnings("deprecation")
public class AndroidLauncher extends AndroidApplication {

	/**
	 * Starts true and keeps that value when the preferences hold no "autologin" key.
	 */
	private boolean autoLogin = true;
	private SharedPreferences prefs;

	private RelativeLayout layout;

	/**
	 * Package-visible so the ad runnables can replace and read it. It stays null until a posted
	 * LoadAdRunnable has run.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Can be called from any thread, because the ad work is posted to the UI thread.
	 */
	public void loadInterstitial() {
		runOnUiThread(new LoadAdRunnable(this));
	}

	public void showInterstitial() {
		runOnUiThread(new ShowAdRunnable(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
		prefs= getSharedPreferences("perf.dat", 0);
		autoLogin = prefs.getBoolean("autologin", autoLogin);
		
		// These fields must be set before CrushGame.attach runs further down, so the game starts
		// with sizes scaled for this screen.
		Dimens.titleFontSize = getResources().getDimension(R.dimen.logoFontSize);
		Dimens.unitSize = getResources().getDimension(R.dimen.snowflackeScale);
		Dimens.buttonHeight = getResources().getDimension(R.dimen.menuButtonSize);
		Dimens.padding = getResources().getDimension(R.dimen.dialogElementsPadding);
		// A resource value is scaled down tenfold here, so a bonusScale of 5.0 gives a dimAmount
		// of 0.5.
		Dimens.dimAmount = getResources().getDimension(R.dimen.bonusScale)/10.0f;
		Dimens.labelTextSize = getResources().getDimension(R.dimen.labelTextSize);
		Dimens.smallPadding = getResources().getDimension(R.dimen.HelpPadding);
		Dimens.borderWidth = getResources().getDimension(R.dimen.cellScoreBorderWidth);
		Dimens.lineWidth = getResources().getDimension(R.dimen.fontBorderWidth);
		Dimens.pixmapWidth = getResources().getDimension(R.dimen.scrollWidth);
		
		layout = new RelativeLayout(this);
		// Android requires window features to be requested before any setContentView call, which
		// comes later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// initializeForView builds the rendering view for the game returned by attach, with
		// default libGDX configuration.
		View gameView = initializeForView(CrushGame.attach(new GameCallbacks(this)), new AndroidApplicationConfiguration());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.setKeepScreenOn(true);
		layout.addView(gameView);
		// main_lay supplies the content container and the adView; the game layout is added into
		// that container.
		setContentView(R.layout.main_lay);
		((RelativeLayout) findViewById(R.id.content)).addView(layout);

		// Any failure while loading the banner is swallowed, so the game still runs without an ad.
		try {
			AdRequest request = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(request);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

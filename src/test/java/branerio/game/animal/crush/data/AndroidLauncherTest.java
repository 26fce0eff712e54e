/*
 * Robolectric tests that build the launcher activity and check what it sets up: dimension values
 * copied into Dimens, a GL surface view in the layout, one lifecycle listener and a logged banner
 * request. They also check that game callbacks made through CrushGame reach Android as started
 * intents, ad calls and finishing. The config forces the GL 2.0 check to pass and instruments the
 * libGDX Android backend.
 */
package branerio.game.animal.crush.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import branerio.game.animal.crush.CrushGame;
import branerio.game.animal.crush.Dimens;
import branerio.game.animal.crush.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    private AndroidLauncher start() {
        // setup() runs the activity through create, start and resume, and each test gets a fresh
        // one.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void startsWithDimensGameViewAndBanner() {
        AndroidLauncher launcher = start();
        assertEquals(launcher.getResources().getDimension(R.dimen.menuButtonSize), Dimens.buttonHeight, 0f);
        // Expected value is the dimension divided by ten, so a bonusScale of 5 gives a dimAmount
        // of 0.5.
        assertEquals(launcher.getResources().getDimension(R.dimen.bonusScale) / 10f, Dimens.dimAmount, 0f);
        ViewGroup content = launcher.findViewById(R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertEquals(1, launcher.getLifecycleListeners().size);
        // startsWith is used because the logged text ends with the request's string form.
        assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.startsWith("banner requested"));
    }

    @Test
    public void callbacksReachAndroid() {
        AndroidLauncher launcher = start();
        CrushGame game = CrushGame.getInstance();

        game.shareGame();
        // Each call takes the next recorded intent in order, so the checks must follow the order
        // of the calls.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent is carried inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(launcher.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(launcher.getString(R.string.share_body) + launcher.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        game.openMoreApps();
        Intent more = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().endsWith("developer?id=" + launcher.getString(R.string.moreapp)));

        game.openPrivacyPolicy();
        assertEquals(ACPrivacyPolicyActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        game.loadInterstitial();
        // Runs work queued on the main looper, so anything posted there has happened before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.interstitialAd.isLoaded());
        game.showInterstitial();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        game.exitGame();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isFinishing());
    }
}

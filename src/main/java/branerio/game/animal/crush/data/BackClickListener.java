/*
 * Sends a click on the privacy screen's back image to the activity's onBackPressed.
 */
package branerio.game.animal.crush.data;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ACPrivacyPolicyActivity activity;

    BackClickListener(ACPrivacyPolicyActivity classRef) {
        activity = classRef;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}

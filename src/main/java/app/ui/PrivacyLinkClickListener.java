/*
 * Starts LocalPrivacyActivity from the splash screen with an explicit intent. The splash activity
 * is not finished, so pressing back returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import cn.dornera.ambientlight.LocalPrivacyActivity;
import cn.dornera.ambientlight.SplashActivity;

public class PrivacyLinkClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public PrivacyLinkClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LocalPrivacyActivity.class);
        activity.startActivity(intent);
    }
}

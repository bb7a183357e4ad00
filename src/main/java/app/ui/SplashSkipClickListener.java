/*
 * Skip click on the splash screen: drops the activity's privacyDialog reference, then finishes the
 * activity.
 */
package app.ui;

import android.view.View;

import cn.dornera.ambientlight.SplashActivity;

public class SplashSkipClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacyDialog = null;
        activity.finish();
    }
}

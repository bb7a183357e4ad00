package app.ui;

import android.content.Intent;
import android.view.View;

import cn.dornera.ambientlight.MainActivity;
import cn.dornera.ambientlight.SplashActivity;

/**
 * The privacy dialog's agree button: stores the consent so later launches skip the dialog, then
 * opens MainActivity and closes the splash screen.
 */
public class AgreeCallback implements View.OnClickListener {
    public final SplashActivity activity;

    public AgreeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.putBoolean("isFirstInstall", false);
        activity.editor.apply();
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

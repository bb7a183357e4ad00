/*
 * Applies a background chosen on another screen to MainActivity. On RESULT_OK with data, the int
 * extra "color" is used as a drawable resource id. It is set on backgroundLayout and kept in
 * defaultBackgroundRes. If it matches one of four animation-list drawables, the new background is
 * cast to AnimationDrawable and started with that drawable's own fade time.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import cn.dornera.ambientlight.MainActivity;
import cn.dornera.ambientlight.R;

import java.util.Objects;

import app.dialog.SharedDataStore;

public class MainActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public MainActivityResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Objects.requireNonNull(activity);
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // R.drawable.pink is used when the extra is missing.
                int color = activity.defaultBackgroundRes = intent.getIntExtra("color", R.drawable.pink);
                activity.backgroundLayout.setBackgroundResource(color);
                // The extra is read again with -1 as the default, so a missing extra matches none
                // of the animation ids. setBackgroundResource must run first, because the cast
                // reads the layout's new background.
                if (intent.getIntExtra("color", -1) == (R.drawable.gradient_animation_list)) {
                    activity.backgroundAnimation = (AnimationDrawable) activity.backgroundLayout.getBackground();
                    // Exit fade times are in milliseconds: 2000 here, then 1000, 150 and 300
                    // below. The two disco lists therefore switch frames fastest.
                    activity.backgroundAnimation.setExitFadeDuration(2000);
                    activity.backgroundAnimation.start();
                }
                if (intent.getIntExtra("color", -1) == (R.drawable.gradient_anination_list2)) {
                    activity.backgroundAnimation = (AnimationDrawable) activity.backgroundLayout.getBackground();
                    activity.backgroundAnimation.setExitFadeDuration(1000);
                    activity.backgroundAnimation.start();
                }
                if (intent.getIntExtra("color", -1) == (R.drawable.gradient_animation_disco)) {
                    activity.backgroundAnimation = (AnimationDrawable) activity.backgroundLayout.getBackground();
                    activity.backgroundAnimation.setExitFadeDuration(150);
                    activity.backgroundAnimation.start();
                }
                if (intent.getIntExtra("color", -1) == (R.drawable.gradient_animation_disco2)) {
                    activity.backgroundAnimation = (AnimationDrawable) activity.backgroundLayout.getBackground();
                    activity.backgroundAnimation.setExitFadeDuration(300);
                    activity.backgroundAnimation.start();
                }
            }
        }
        // This runs whatever the result code, so a cancel re-saves the previous value under
        // "color".
        SharedDataStore.put(activity.appContext, "color", activity.defaultBackgroundRes);
    }
}

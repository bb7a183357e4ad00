/*
 * Handles the result from a color picker. On result code 100 with data, it reads the int extra
 * "selectColor", keeps it in the activity's defaultBackgroundRes and paints the background layout
 * with it.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import cn.dornera.ambientlight.MainActivity;

import java.util.Objects;

import app.dialog.SharedDataStore;

public class ColorPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public ColorPickResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Objects.requireNonNull(activity);

        if (result.getResultCode() == 100) {
            Intent intent = result.getData();
            if (intent != null) {
                // If the extra is absent, the color parsed from "#de4290" is used instead.
                int color = activity.defaultBackgroundRes = intent.getIntExtra("selectColor", Color.parseColor("#de4290"));

                activity.backgroundLayout.setBackgroundColor(color);
            }
        }

        // This runs for every result code, so a cancelled pick re-saves whatever
        // defaultBackgroundRes already held.
        SharedDataStore.put(activity.appContext, "color", activity.defaultBackgroundRes);
    }
}

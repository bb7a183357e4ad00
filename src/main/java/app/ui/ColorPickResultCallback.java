package app.ui;

import android.content.Intent;
import android.graphics.Color;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import cn.dornera.ambientlight.MainActivity;

import java.util.Objects;

import app.dialog.SharedDataStore;

public class ColorPickResultCallback implements ActivityResultCallback {
    public final MainActivity activity;

    public ColorPickResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object v) {
        ActivityResult result = (ActivityResult) v;
        MainActivity activity1 = this.activity;
        int zeroConstant = MainActivity.zeroConstant;
        Objects.requireNonNull(activity1);

        // Only result code 100 is accepted. Other results leave the background unchanged.
        if (result.getResultCode() == 100) {
            Intent intent = result.getData();
            if (intent != null) {
                // This stores a colour value, not a resource id, under the same "color" key.
                int color = activity1.defaultBackgroundRes = intent.getIntExtra("selectColor", Color.parseColor("#de4290"));

                activity1.backgroundLayout.setBackgroundColor(color);
            }
        }

        // Saved even when nothing was picked.
        SharedDataStore.put(activity1.appContext, "color", activity1.defaultBackgroundRes);
    }
}

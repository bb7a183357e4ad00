/*
 * Applies each newly chosen color to the color-select screen: the preview view, the stored
 * selection, the status bar and the action bar.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;

import cn.dornera.ambientlight.ColorSelectActivity;

import color.ColorChangeListener;

public final class ColorSelectCallback implements ColorChangeListener {
    public final ColorSelectActivity activity;

    public ColorSelectCallback(ColorSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int color, boolean changeAlpha, boolean changeMQTT) {
        ColorSelectActivity activity = this.activity;
        activity.colorShow.setBackgroundColor(color);
        activity.selectedColor = color;
        activity.getWindow().setStatusBarColor(color);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}

/*
 * Bottom-sheet callback for MainActivity's music sheet. When the sheet is swiped to hidden, it
 * dismisses the sheet dialog. Slide offsets are ignored.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import cn.dornera.ambientlight.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    public BottomSheetStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.musicSheetDialog.dismiss();
            // Resetting to collapsed keeps the behavior from staying hidden once the dialog has
            // been dismissed.
            activity.musicSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

/*
 * Click handler that only closes MainActivity's music sheet dialog.
 */
package app.ui;

import android.view.View;

import cn.dornera.ambientlight.MainActivity;

public class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.musicSheetDialog.dismiss();
    }
}

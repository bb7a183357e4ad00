package app.ui;

import android.app.Activity;
import android.content.Intent;

import cn.dornera.ambientlight.SelectBgActivity;

import adapter.BackgroundAdapter;

/**
 * Tapping a tile is the pick: the tapped drawable id goes back to MainActivity with RESULT_OK
 * under "color", and the screen closes.
 */
public class SelectBgActivityHolder implements BackgroundAdapter.PageListener {
    public final SelectBgActivity activity;

    public SelectBgActivityHolder(SelectBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("color", activity.backgrounds[position]);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

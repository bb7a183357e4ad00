package app.ui;

import cn.dornera.ambientlight.SelectBgActivity;

import adapter.BackgroundAdapter;

/**
 * Only holds the activity for BackgroundAdapter and adds no behaviour.
 */
public class SelectBgActivityHolder implements BackgroundAdapter.PageListener {
    public final SelectBgActivity activity;

    public SelectBgActivityHolder(SelectBgActivity activity) {
        this.activity = activity;
    }
}

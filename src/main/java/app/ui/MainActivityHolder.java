package app.ui;

import cn.dornera.ambientlight.MainActivity;

import adapter.SongAdapter;

/**
 * Only holds the activity for SongAdapter and adds no behaviour.
 */
public class MainActivityHolder implements SongAdapter.ListItemListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}

package app.ui;

import cn.dornera.ambientlight.MainActivity;

import adapter.SongAdapter;

/**
 * SongAdapter's row tap: plays the tapped song of the activity's list.
 */
public class MainActivityHolder implements SongAdapter.ListItemListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.musicPlayer.start(position, activity.songList);
    }
}

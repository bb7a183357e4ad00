package app.ui;

import android.view.View;

import cn.dornera.ambientlight.MainActivity;

import java.util.List;

import cache.CachedFile;

import media.playlist.PlaylistPlayer;
import media.playlist.PlaylistState;
import track.Track;

/**
 * Moves playMode to the next entry in playModes, wrapping to the first, then notifies every
 * listener.
 */
public class NextTrackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NextTrackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlaylistPlayer<CachedFile> player = activity.musicPlayer;
        Track track = player.state.playMode;
        int i = 0;
        while (i < player.state.playModes.size()) {
            Object track2 = player.state.playModes.get(i);
            i = i + 1;
            // Modes are compared by identity. If playMode is not in playModes, it stays unchanged,
            // but listeners are still notified.
            if (track == track2) {
                // 到达末尾时回到第一个
                int next = i != player.state.playModes.size() ? i : 0;
                PlaylistState<CachedFile> state = player.state;
                state.playMode = state.playModes.get(next);
                break;
            }
        }
        List<PlaylistPlayer.Listener<CachedFile>> listeners = player.listeners;
        if (listeners != null)
            for (PlaylistPlayer.Listener<CachedFile> listener : listeners) {
                listener.onTrackChanged(player.state.playMode);
            }
    }
}

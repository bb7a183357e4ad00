package app.ui;

import android.view.View;

import cn.dornera.ambientlight.MainActivity;

import java.util.List;

import media.playlist.PlaylistPlayer;
import media.playlist.PlaylistState;
import track.Track;

/**
 * Moves current to the next entry in items, wrapping to the first, then notifies every listener.
 */
public class NextTrackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NextTrackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlaylistPlayer player = activity.musicPlayer;
        Track track = player.state.current;
        int i = 0;
        while (i < player.state.items.size()) {
            Object track2 = player.state.items.get(i);
            i = i + 1;
            // Tracks are compared by identity. If current is not in items, it stays unchanged, but
            // listeners are still notified.
            if (track == track2) {
                // 到达末尾时回到第一个
                int next = i != player.state.items.size() ? i : 0;
                PlaylistState state = player.state;
                state.current = (Track) state.items.get(next);
                break;
            }
        }
        List listeners = player.listeners;
        if (listeners != null)
            for (PlaylistPlayer.Listener listener : (List<PlaylistPlayer.Listener>) listeners) {
                listener.onTrackChanged(player.state.current);
            }
    }
}

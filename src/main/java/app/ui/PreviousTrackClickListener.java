/*
 * Skip-back handler that mirrors the forward one. When the state is ready, it moves the history
 * cursor back one step. At the start of history, it asks the play mode for the previous index and
 * inserts it at the front.
 */
package app.ui;

import android.view.View;

import cn.dornera.ambientlight.MainActivity;

import java.util.List;

import cache.CachedFile;

import media.playlist.PlaylistPlayer;
import media.playlist.PlaylistState;

public class PreviousTrackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PreviousTrackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlaylistPlayer<CachedFile> player = activity.musicPlayer;

        // When the state is not ready, listeners are sent onEnded and the cursor does not move.
        if (!player.state.isReady()) {
            List<PlaylistPlayer.Listener<CachedFile>> listeners = player.listeners;
            if (listeners != null)
                for (PlaylistPlayer.Listener<CachedFile> listener : listeners) {
                    listener.onEnded();
                }
        } else {
            // history holds played track indices, and history.color is the cursor into it.
            int nextCursor = player.state.history.color - 1;
            PlaylistState<CachedFile> state;

            // Example: with history [4, 7] and cursor 0, nextCursor is -1. previousIndex gives a
            // new index, say 3, which is inserted at position 0 to give [3, 4, 7]. The cursor
            // stays at 0.
            if (nextCursor < 0) {
                PlaylistState<CachedFile> state1 = player.state;
                state1.index = state1.playMode.previousIndex(state1.index, player.state.tracks.size());
                player.state.history.color = 0;
                player.state.getHistory().add(0, player.state.index);
                state = player.state;
            } else {
                state = player.state;
                state.history.color = nextCursor;
            }

            // Plays the track index stored at the cursor.
            player.playTrack(state.getHistory().get(player.state.history.color));
        }
    }
}

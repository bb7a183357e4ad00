/*
 * Skip-forward handler. If the player state is not ready, every registered listener gets onEnded
 * instead. Otherwise history is a list of played track indices, and history.color is the cursor
 * into it. Moving forward replays the next recorded entry. At the end of history, it asks the play
 * mode for a new index and appends it.
 */
package app.ui;

import android.view.View;

import cn.dornera.ambientlight.MainActivity;

import java.util.List;
import java.util.Objects;

import cache.CachedFile;

import media.playlist.PlaylistPlayer;
import media.playlist.PlaylistState;

public class NextClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlaylistPlayer<CachedFile> player = activity.musicPlayer;
        if (!player.state.isReady()) {
            List<PlaylistPlayer.Listener<CachedFile>> listeners = player.listeners;
            if (listeners != null)
                for (PlaylistPlayer.Listener<CachedFile> listener : listeners) {
                    listener.onEnded();
                }
        } else {
            Objects.requireNonNull(player.state);

            PlaylistState<CachedFile> state1;
            int nextCursor = player.state.history.color + 1;
            // Example: with history [4, 7] and cursor 1, nextCursor is 2, which exceeds size-1 =
            // 1. A new index is picked and appended, and cursor 2 points at it.
            if (nextCursor > player.state.getHistory().size() - 1) {
                PlaylistState<CachedFile> state = player.state;
                state.index = state.playMode.nextIndex(state.index, state.tracks.size());

                state.history.color = nextCursor;
                state.getHistory().add(player.state.index);

                state1 = player.state;
            } else {
                state1 = player.state;
                state1.history.color = nextCursor;
            }

            // Both branches leave the cursor on a valid entry, and the track at that history index
            // is played.
            player.playTrack(state1.getHistory().get(player.state.history.color));
        }
    }
}

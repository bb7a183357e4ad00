/*
 * Toggles playback: pauses when the underlying player reports that it is playing, and resumes
 * otherwise.
 */
package app.ui;

import android.view.View;

import cn.dornera.ambientlight.MainActivity;

import java.util.List;

import cache.CachedFile;

import media.playlist.PlaylistPlayer;

public class PlayPauseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PlayPauseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlaylistPlayer<CachedFile> player = activity.musicPlayer;
        // With no underlying player yet there is nothing to toggle, so the click is dropped.
        if (player.player == null)
            return;
        // When the state is not ready, listeners get onEnded instead. PlayerListener's onEnded
        // responds by restarting the list at the selected position.
        if (!player.state.isReady()) {
            List<PlaylistPlayer.Listener<CachedFile>> listeners = player.listeners;
            if (listeners != null)
                for (PlaylistPlayer.Listener<CachedFile> listener : listeners) {
                    listener.onEnded();
                }
        } else {
            if (player.player.isPlaying())
                player.pause();
            else
                player.resume();
        }
    }
}

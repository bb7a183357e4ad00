/*
 * Plays a list of cached files through one MediaPlayer and moves on whenever a track completes or
 * fails. start stores the tracks and plays the given index. advance either plays the next recorded
 * history entry or asks the current Track play mode for a new index and appends it. playTrack
 * loads and prepares the file, and once the player reports it is prepared, onPlayerPrepared starts
 * playback and informs listeners. PlaylistState holds the tracks, current index and history that
 * all these methods share; before start, isReady is false and advance only reports onEnded.
 */
package media.playlist;

import android.media.MediaPlayer;

import cache.CachedFile;
import track.Track;

import java.io.IOException;
import java.util.List;

public abstract class PlaylistPlayer<T> {

    public static interface Listener<T> {
        void onTrackChanged(Track track);
        void onPlayingChanged(boolean playing);
        void onProgress(PlaybackProgress<T> progress);
        void clear();
        void onEnded();
    }

    /**
     * playModes lists the available Track modes; the one at startIndex decides how advance picks
     * new indexes.
     */
    public PlaylistPlayer(List<Track> playModes, int startIndex) {
        this.state = new PlaylistState<>();
        state.playModes = playModes;
        // startIndex must be a valid index into playModes.
        state.playMode = playModes.get(startIndex);

        this.player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                onPlayerPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion and errors both move on, so a track that cannot play is skipped.
                advance();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                advance();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

    }
    public PlaylistState<T> state;
    public MediaPlayer player;
    /**
     * Every notification loop checks this for null before iterating.
     */
    public List<PlaylistPlayer.Listener<T>> listeners;
    /**
     * Tracks that failed to open one after another. Once every track has failed, playTrack stops
     * moving on.
     */
    public int failedInRow;

    /**
     * history.color is a cursor into the history list. Example: history [3] with cursor 0 gives
     * nextCursor 1, which is past the end, so a fresh index from nextIndex is appended and played.
     */
    public void advance() {
        if (!state.isReady()) {
            if (listeners != null)
                for (PlaylistPlayer.Listener<T> listener : listeners)
                    listener.onEnded();
            return;
        }
        int nextCursor = state.history.color + 1;

        List<Integer> history;
        // A cursor past the end of history means a new index is needed; otherwise the entry
        // already recorded at the cursor is played.
        if (nextCursor > state.getHistory().size() - 1) {
            // The play mode picks the next index from the current index and the track count.
            state.index = state.playMode.nextIndex(state.index, state.tracks.size());
            state.history.color = nextCursor;

            state.getHistory().add(state.index);
            history = state.getHistory();
        } else {
            state.history.color = nextCursor;
            history = state.getHistory();
        }

        int index = history.get(state.history.color);
        playTrack(index);
    }

    public final void playTrack(int index) {
        // The index is set before loading so that onPlayerPrepared and advance see the track being
        // opened.
        this.state.index = index;

        // reset returns an existing player to its idle state so a new data source can be set.
        if (player == null)
            player = new MediaPlayer();
        else
            player.reset();

        try {
            // Each item in tracks must be a CachedFile; its path is handed to the player.
            player.setDataSource(((CachedFile) state.tracks.get(index)).path);
            player.prepare();
            // A successful open ends the failure streak.
            failedInRow = 0;
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is skipped by moving on to the next track, until every track has
            // failed in a row.
            if (++failedInRow < state.tracks.size())
                advance();
        }
    }

    public void start(int index, List<T> tracks) {
        state.tracks = tracks;
        failedInRow = 0;
        // A fresh holder gets an empty history list; the cursor is then set to 0, pointing at the
        // starting index added next.
        state.history = new ColorHolder<>(0);
        state.history.color = 0;
        state.getHistory().add(index);
        // Plays history entry 0, which is the given index.
        playTrack(state.getHistory().get(state.history.color));
    }

    public void onPlayerPrepared() {
        if (player == null)
            return;

        // With no ready track, listeners get onEnded instead of a start.
        if (!state.isReady()) {
            if (listeners != null)
                for (PlaylistPlayer.Listener<T> listener : listeners)
                    listener.onEnded();
            return;
        }

        player.start();
        state.tracks.get(state.index);

        // Each listener gets its own progress object with the current queue and index, followed by
        // a playing signal.
        if (listeners != null)
            for (PlaylistPlayer.Listener<T> listener : listeners) {
                PlaybackProgress<T> progress = new PlaybackProgress<>();
                progress.queue = state.tracks;
                progress.position = state.index;
                player.getDuration();
                player.getCurrentPosition();
                listener.onProgress(progress);
                listener.onPlayingChanged(true);
            }
    }

    public void pause() {
        if (player == null)
            return;

        // With no ready track, listeners get onEnded instead of a pause signal.
        if (!state.isReady()) {
            if (listeners != null)
                for (PlaylistPlayer.Listener<T> listener : listeners)
                    listener.onEnded();
            return;
        }

        player.pause();
        if (listeners != null)
            for (PlaylistPlayer.Listener<T> listener : listeners)
                listener.onPlayingChanged(false);
    }

    /**
     * Starts the paused player again.
     */
    public void resume() {
        // Unlike pause, resume does not check isReady; it only needs a player.
        if (player == null)
            return;

        player.start();
        if (listeners != null)
            for (PlaylistPlayer.Listener<T> listener : listeners)
                listener.onPlayingChanged(true);
    }

    /**
     * Stops the music. The index goes back to -1, so the next play starts a song again.
     */
    public void stop() {
        // Stop does nothing unless a track is ready, so once the index is -1 further calls have no
        // effect.
        if (player == null || !state.isReady())
            return;

        player.stop();
        state.index = -1;
        if (listeners != null)
            for (PlaylistPlayer.Listener<T> listener : listeners) {
                listener.onPlayingChanged(false);
                listener.clear();
            }
    }
}

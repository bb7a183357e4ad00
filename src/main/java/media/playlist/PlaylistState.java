/*
 * Shared playback state: the play modes, the tracks, the current index with -1 for none, and a
 * history of played indexes. The history is kept in a ColorHolder whose int is the cursor and
 * whose list holds the indexes.
 */
package media.playlist;

import track.Track;

import java.util.List;

public class PlaylistState<T> {
    public List<Track> playModes;
    public Track playMode;
    public List<T> tracks;
    public int index=-1;

    public ColorHolder<T> history = new ColorHolder<>(0);

    public List<Integer> getHistory() {
        return (List) history.observers;
    }

    public boolean isReady() {
        // Ready means a track index has been chosen and the track list is non-empty.
        return index >= 0 && tracks != null && tracks.size() > 0;
    }
}

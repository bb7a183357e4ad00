/*
 * Passes its Track play modes and start index unchanged to PlaylistPlayer over CachedFile items.
 */
package music;

import cache.CachedFile;
import media.playlist.PlaylistPlayer;
import track.Track;

import java.util.List;

/**
 * The player of MainActivity's song list.
 */
public class MusicPlayer extends PlaylistPlayer<CachedFile> {

    public MusicPlayer(List<Track> playModes, int startIndex) {
        super(playModes, startIndex);
    }
}

/*
 * Snapshot sent to listeners holding the track queue and the playing index; the defaults null and
 * -1 mean none.
 */
package media.playlist;

import java.util.List;

public class PlaybackProgress<T> {
    public List<T> queue = null;
    public int position = -1;
}

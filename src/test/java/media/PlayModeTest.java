/*
 * Checks the next and previous indices each SimpleTrack mode picks in a list of 8: mode 1 steps
 * and wraps, mode 3 stays put, and mode 2 is checked only for spread within range.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import track.SimpleTrack;
import track.Track;

/** The play modes MainActivity builds (SimpleTrack(k) has mode k + 1) and the indices they pick. */
public class PlayModeTest {

    @Test
    public void eachModePicksItsNextAndPreviousIndex() {
        Track list = new SimpleTrack(0);
        assertEquals(1, list.mode);
        // Steps by one and wraps, so 7 goes to 0 and 0 goes back to 7.
        assertEquals(3, list.nextIndex(2, 8));
        assertEquals(0, list.nextIndex(7, 8));
        assertEquals(1, list.previousIndex(2, 8));
        assertEquals(7, list.previousIndex(0, 8));

        Track single = new SimpleTrack(2);
        assertEquals(3, single.mode);
        // Both directions keep index 4.
        assertEquals(4, single.nextIndex(4, 8));
        assertEquals(4, single.previousIndex(4, 8));

        Track shuffle = new SimpleTrack(1);
        assertEquals(2, shuffle.mode);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            seen.add(shuffle.nextIndex(0, 8));
            seen.add(shuffle.previousIndex(0, 8));
        }
        // 400 picks from index 0 must give more than 4 distinct indices, all between 0 and 7.
        assertTrue(seen.size() > 4);
        for (int index : seen) {
            assertTrue(index >= 0 && index < 8);
        }
    }
}

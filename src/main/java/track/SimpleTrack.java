/*
 * Mode 2 draws any index at random, mode 3 keeps the given index, and any other mode steps one
 * place around the list; a size of 0 throws except in mode 3.
 */
package track;

import java.util.Random;

public class SimpleTrack extends Track {
    public final Random random = new Random();

    /**
     * SimpleTrack(k) has mode k + 1.
     */
    public SimpleTrack(int kind) {
        this.mode = kind + 1;
    }

    @Override
    public int nextIndex(int index, int size) {
        if (mode == 2)
            return random.nextInt(size);
        if (mode == 3)
            return index;
        // List repeat: after the last song comes the first.
        return (index + 1) % size;
    }

    @Override
    public int previousIndex(int index, int size) {
        if (mode == 2)
            return random.nextInt(size);
        if (mode == 3)
            return index;
        // Index 0 in a list of 5 gives (0 - 1 + 5) % 5 = 4, wrapping to the last song.
        return (index - 1 + size) % size;
    }
}

package track;

/**
 * A play mode: 1 list repeat, 2 shuffle, 3 single repeat. It picks the index played after or
 * before the given one in a list of the given size.
 */
public abstract class Track {
    public int mode;

    public abstract int nextIndex(int index, int size);

    public abstract int previousIndex(int index, int size);
}

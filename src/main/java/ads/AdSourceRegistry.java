package ads;

/**
 * The registry each holder builds, marked with the number it was built with. Its static checks are
 * shared by callers elsewhere.
 */
public class AdSourceRegistry {

    public final int type;

    public AdSourceRegistry(int type) {
        this.type = type;
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

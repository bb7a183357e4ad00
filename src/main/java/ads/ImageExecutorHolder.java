package ads;

/**
 * Holds one AdSourceRegistry built with 5. instance is volatile so a lazily created holder is seen
 * fully built on every thread.
 */
public class ImageExecutorHolder {
    public static volatile ImageExecutorHolder instance;
    public final AdSourceRegistry registry;

    public ImageExecutorHolder() {
        registry = new AdSourceRegistry(5);
    }
}

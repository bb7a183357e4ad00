package ads;

/**
 * Holds one AdSourceRegistry built with 5. INSTANCE is volatile so a lazily created holder is seen
 * fully built on every thread.
 */
public class ImageExecutorHolder {
    public static volatile ImageExecutorHolder INSTANCE;
    public final AdSourceRegistry executor;

    public ImageExecutorHolder() {
        executor = new AdSourceRegistry(5);
    }
}

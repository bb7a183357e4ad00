/*
 * Holds one AdSourceRegistry built with 4, behind a volatile INSTANCE.
 */
package ads;

public class NetworkExecutorHolder {
    public static volatile NetworkExecutorHolder INSTANCE;
    public final AdSourceRegistry executor;

    public NetworkExecutorHolder() {
        executor = new AdSourceRegistry(4);
    }

}

package platform;

/**
 * The platform's Throwable support, reached through instance.
 */
public class ThrowableSupport {
    public static final ThrowableSupport instance = new ThrowableSupport();
}

package platform;

import light.LightController;

/**
 * The components the screens share: the platform helper that reaches the camera torch, and the
 * light controller that switches it.
 */
public class AppComponents {
    public static AppComponents instance;
    public PlatformHelper helper;
    public final LightController controller = new LightController();
}

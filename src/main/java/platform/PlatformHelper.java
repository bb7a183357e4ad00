package platform;

/**
 * Switches the camera torch on the running Android release.
 */
public interface PlatformHelper {
    void setTorch(boolean on);

    void release();
}

package light;

import platform.AppComponents;

/**
 * Switches the torch through the shared platform helper and remembers whether it is on.
 */
public class LightController {
    public boolean enabled;

    public synchronized void setEnabled(boolean enabled) {
        AppComponents.instance.helper.setTorch(enabled);
        this.enabled = enabled;
    }

    /** Turns the torch off and lets the helper free the camera. */
    public synchronized void release() {
        if (enabled) {
            setEnabled(false);
        }
        AppComponents.instance.helper.release();
    }
}

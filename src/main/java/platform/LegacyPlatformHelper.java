package platform;

import android.app.Application;
import android.hardware.Camera;

/**
 * Releases before API 23: the torch through the old Camera's flash mode. The camera stays open
 * while the torch is in use and is closed by release().
 */
@SuppressWarnings("deprecation")
public class LegacyPlatformHelper implements PlatformHelper {
    public final Application application;
    public Camera camera;

    public LegacyPlatformHelper(Application application) {
        this.application = application;
    }

    @Override
    public void setTorch(boolean on) {
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        if (on) {
            camera.startPreview();
        } else {
            camera.stopPreview();
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}

package platform;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * API 23 and above: the torch of the first camera with a flash, through CameraManager.
 */
@TargetApi(23)
public class ModernPlatformHelper implements PlatformHelper {
    public final Application application;

    public ModernPlatformHelper(Application application) {
        this.application = application;
    }

    @Override
    public void setTorch(boolean on) {
        CameraManager manager = (CameraManager) application.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(cameraId, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("torch", "camera not reachable", e);
        }
    }

    /** CameraManager holds no camera open for the torch, so there is nothing to release. */
    @Override
    public void release() {
    }
}

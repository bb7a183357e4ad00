package admin;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin receiver, named in the manifest; it keeps the framework's behaviour.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}

package admin;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin receiver, whose ComponentName MainActivity builds; it keeps the
 * framework's behaviour.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}

/*
 * Static slot for the Application. getApplication and getContext return the same object, which is
 * null until it is assigned.
 */
package ads;

import android.app.Application;
import android.content.Context;

/**
 * The application, set by PocketSdk.initSDK.
 */
public class AppContext {

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}

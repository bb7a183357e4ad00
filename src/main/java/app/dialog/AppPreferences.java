/*
 * Supplies one lazily created, process-wide wrapper around a private SharedPreferences file.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class AppPreferences {

    public final SharedPreferences prefs;
    public static volatile AppPreferences instance = null;

    public AppPreferences(Context context) {
        Locale.getDefault();
        prefs = context.getSharedPreferences("jalasmart", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field lets most calls skip the lock, and the second
     * null check inside it stops two threads from each creating an instance. Only the first
     * caller's context is used.
     */
    public static AppPreferences getInstance(Context context) {
        AppPreferences appPreferences;
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
                appPreferences = instance;
            }
            return appPreferences;
        }
        return instance;
    }
}

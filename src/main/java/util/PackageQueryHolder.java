/*
 * Lazily builds one PackageQuery shared by the whole process, using the application context when
 * one exists, while holding the lock on the static holder instance.
 */
package util;

import android.content.Context;

public class PackageQueryHolder {
    public static PackageQueryHolder instance = new PackageQueryHolder();
    public PackageQuery packageQuery = null;
    /**
     * Returns the singleton instance of {@link PackageQuery}.
     */
    public static PackageQuery getPackageQuery(Context context) {
        synchronized (instance) {
            if (instance.packageQuery == null) {
                // Only the first caller's context is used; later calls get the same PackageQuery
                // whatever context they pass.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.packageQuery = new PackageQuery(appContext);
            }
            return instance.packageQuery;
        }

    }
}

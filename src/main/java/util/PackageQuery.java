package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import compat.ApiLevel;

/**
 * Package lookups through the PackageManager of the given context.
 */
public class PackageQuery {
    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns a boolean value that represents whether the caller belongs to an instant app or not. We delegate this
     * logic to {@link CompatUtils#isInstantApp(Context)} if the caller is us.
     */
    public boolean isInstantAppCaller() {
        // Outside an incoming binder call, getCallingUid() returns our own uid. Local calls
        // therefore use the cached check.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return CompatUtils.isInstantApp(context);
        }
        if (ApiLevel.isAtLeastO()) {
            // An unknown uid has no name and counts as not an instant app. Before O, other callers
            // always count as not an instant app.
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}

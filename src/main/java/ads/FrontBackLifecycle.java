package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities and tells the monitor's listeners when the app goes to the back
 * (the count falls to 0) and when it comes to the front (the count leaves 0).
 */
public class FrontBackLifecycle implements Application.ActivityLifecycleCallbacks {

    public final ActivityFrontBackMonitor monitor;
    public int startedCount;

    public FrontBackLifecycle(ActivityFrontBackMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean front) {
        for (ActivityFrontBackMonitor.FrontBackListener listener : monitor.listeners) {
            listener.onFrontBackChanged(front);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 开屏广告。Holds the activity weakly; get() may return null, which subclasses check.
 */
public abstract class BaseAdAdapter {

    public Reference<Activity> activityRef;

    public String placementId;

    /**
     * May be null; subclasses check it before each callback.
     */
    public SplashADListener listener;

    public BaseAdAdapter(Activity activity, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    /**
     * Shows the splash in the container.
     */
    public abstract void show(ViewGroup container, Boolean isDownloadApp);
}

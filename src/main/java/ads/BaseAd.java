/*
 * Base for banner wrappers: it keeps the activity, the placement id given at construction and the
 * listener that subclasses report to. setBannerADListener only stores the listener, replacing any
 * earlier one.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.banner.BannerADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly; get() may return null, which subclasses check.
 */
public abstract class BaseAd implements BannerAd {

    public Reference<Activity> activityRef;

    public String placementId;

    public BannerADListener listener;

    public BaseAd(Activity activity, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    @Override
    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }
}

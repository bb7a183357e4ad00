package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly; get() may return null, which subclasses check.
 */
public abstract class BaseNativeAd implements NativeAdDelegate {

    public Reference<Activity> activityRef;

    public String placementId;

    /**
     * The view the ad is shown in.
     */
    public ViewGroup container;

    /**
     * May be null; subclasses check it before each callback.
     */
    public NativeADListener listener;

    public BaseNativeAd(Activity activity, String placementId, ViewGroup container) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
        this.container = container;
    }

    @Override
    public void setNativeADListener(NativeADListener listener) {
        this.listener = listener;
    }
}

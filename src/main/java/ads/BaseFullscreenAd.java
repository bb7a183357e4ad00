/*
 * Holds the state shared by full-screen video wrappers: the activity, the placement id and the
 * listener that subclasses notify.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseFullscreenAd implements FullscreenAd {
    /**
     * Weak, so the wrapper does not keep the activity alive; subclasses check get() for null
     * before use.
     */
    public Reference<Activity> activityRef;
    public FullscreenVideoADListener listener;
    public String placementId;

    public BaseFullscreenAd(Activity activity, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    @Override
    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

}

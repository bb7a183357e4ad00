/*
 * Starts a 广点通 splash into the given container while the activity is still alive, with a
 * GdtSplashListener relaying its events; 4000 is the fetch delay in milliseconds.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通开屏广告
 */
public class GdtSplashAd extends BaseAdAdapter {

    public GdtSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void show(ViewGroup container, Boolean isDownloadApp) {
        if (activityRef == null || activityRef.get() == null) return;
        SplashAD splashAD = new SplashAD(activityRef.get(), placementId, new GdtSplashListener(this), 4000);
        splashAD.showAd(container);
    }


}

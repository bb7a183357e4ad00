/*
 * Shows a full-screen video ad through the com.qq.e UnifiedInterstitialAD. loadAD builds a fresh
 * ad for the weakly held activity and forwards each SDK callback to the listener, skipping it when
 * the listener is null. showAD and destroy act on the most recently built ad and do nothing before
 * the first load.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * 广点通全屏视频广告
 */
public class DefaultFullscreenAd extends BaseFullscreenAd {

    public UnifiedInterstitialAD ad;

    public DefaultFullscreenAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD(Boolean isDownloadApp) {
        // If the activity has been collected, the load is a silent no-op and no listener callback
        // fires.
        if (activityRef.get() == null) return;
        // Each call builds a new ad and overwrites the field, so show and destroy only ever reach
        // the latest load.
        ad = new UnifiedInterstitialAD(activityRef.get(), placementId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // The SDK's error becomes an ADError with the same code and message.
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onVideoCached() {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onADOpened() {
                if (listener != null) {
                    // The SDK's "opened" event is reported to the listener as onADShow.
                    listener.onADShow();
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
        // Uses full-screen video mode rather than the pop-up interstitial. Results arrive later
        // through the listener above.
        ad.loadFullScreenAD();
    }

    @Override
    public void showAD(Activity activity) {
        // Does nothing until a load has built the ad.
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}

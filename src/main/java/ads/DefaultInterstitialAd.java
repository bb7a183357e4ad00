/*
 * Wraps the com.qq.e UnifiedInterstitialAD: load builds a new ad bound to the activity and starts
 * it loading, and its callbacks are forwarded to listener with a null check each; showAD, close
 * and destroy act only on an ad that load has created.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * 广点通插屏广告
 */
public class DefaultInterstitialAd extends BaseInterstitialAd {

    public UnifiedInterstitialAD ad;

    public DefaultInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load(Boolean isDownloadApp) {
        // With the activity gone no ad is built, so ad keeps its earlier value and the listener
        // hears nothing.
        if (activityRef.get() == null) return;
        // listener is read on every callback rather than captured here, so one set after load
        // still gets events.
        ad = new UnifiedInterstitialAD(activityRef.get(), codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // The library's code and message are copied into ADError, the type the
                    // listener takes.
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            // Caching and opening have no listener counterpart, so they are dropped.
            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADOpened() {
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
        // Loading starts only once the callbacks are attached; onADReceive or onNoAD reports the
        // outcome.
        ad.loadAD();
    }

    @Override
    public void showAD() {
        // Until load has built an ad, show is skipped without notice.
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void close() {
        if (ad != null) {
            ad.close();
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}

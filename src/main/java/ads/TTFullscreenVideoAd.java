/*
 * Loads a full-screen video ad through TTAdSdk for the weakly held activity and relays its events
 * to listener. loadAD builds a preloaded slot for placementId sized to the screen in dp. On load,
 * the ad is stored, an interaction listener that forwards show, bar click, close, complete and
 * skip is attached, and onADLoaded fires. showAD plays the stored ad on the activity given and
 * does nothing until a load has succeeded.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.error.ADError;

public class TTFullscreenVideoAd extends BaseFullscreenAd {
    public TTFullScreenVideoAd fullScreenAd;

    public TTFullscreenVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD(Boolean isDownloadApp) {
        // If the activity is gone, loading stops with no callback, so the listener hears nothing.
        if (activityRef.get() == null) {
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        // isDownloadApp must be non-null because it is unboxed here. true selects download type 1,
        // false selects 0. The express size is the full screen in dp.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(placementId).setDownloadType((isDownloadApp ? 1 : 0))
                .setExpressViewAcceptedSize(AdSizeUtil.getScreenWidthDp(), AdSizeUtil.getScreenHeightDp()).setSupportDeepLink(true)
                .setOrientation(1).setAdLoadType(TTAdLoadType.PRELOAD).build();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The ad is stored and its callbacks are attached before onADLoaded, so a listener
                // that calls showAD from onADLoaded finds it ready.
                TTFullscreenVideoAd.this.fullScreenAd = ttFullScreenVideoAd;
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Each relay reads the listener field when the event fires, so a listener
                        // set after loading still receives events.
                        if (listener != null) {
                            listener.onADShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }
                });
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            // The no-argument cached callback is ignored; only the overload below reports
            // onVideoCached.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        // Does nothing before a successful load.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Does nothing; fullScreenAd stays referenced.
     */
    @Override
    public void destroy() {

    }

}

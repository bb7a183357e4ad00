/*
 * Loads and plays a full-screen video through the 快手 SDK. loadAD builds a scene from the numeric
 * ad unit id and hands the result to KsFullscreenLoadListener; showAD plays whatever is held in
 * ad, hooking its play events to the listener first.
 */
package ads;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.error.ADError;

public class KsFullscreenAd extends BaseFullscreenAd {

    public KsFullScreenVideoAd ad;

    public KsFullscreenAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(Boolean isDownloadApp) {
        // The ad unit id must be a decimal number, since Long.parseLong throws
        // NumberFormatException otherwise, before any request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(placementId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullscreenLoadListener(this));
    }

    @Override
    public void showAD(Activity activity) {
        // When no ad is held or the SDK reports it no longer usable, nothing is shown and no
        // listener event fires.
        if (ad != null && ad.isAdEnable()) {
            // The interaction listener is attached just before each show, and it reads the current
            // listener at each event.
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                // The SDK's extra value is dropped; only code reaches the ADError, with a fixed
                // message.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (listener != null) {
                        listener.onFailed(new ADError(code, "视频播放错误"));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                // The start of playback is what gets reported as exposure.
                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }
            });
            ad.showFullScreenVideoAd(activity, null);
        }
    }


    @Override
    public void destroy() {

    }
}

/*
 * Shows a com.kwad interstitial ad. load turns codeId into a scene and hands the result to an
 * InterstitialLoadListener built with this wrapper. showAD works only once interstitialAd is
 * non-null and the activity is alive; it then wires click, show and close events to the listener
 * and displays the ad.
 */
package ads;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;

/**
 * 快手插屏广告
 */
public class InterstitialAdWrapper extends BaseInterstitialAd {

    public KsInterstitialAd interstitialAd;

    public InterstitialAdWrapper(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load(Boolean isDownloadApp) {
        // codeId must be a decimal number; Long.parseLong throws NumberFormatException otherwise.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        // The ad arrives asynchronously through InterstitialLoadListener, which receives this
        // wrapper.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this));
    }

    @Override
    public void showAD() {
        if (interstitialAd == null || activityRef.get() == null) return;
        // A new interaction listener is set on every showAD call, replacing the previous one.
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    // The SDK's onAdShow is reported to the listener as exposure.
                    listener.onADExposure();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
        interstitialAd.showInterstitialAd(activityRef.get(), null);
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {

    }
}

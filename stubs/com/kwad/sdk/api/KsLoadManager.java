// Stand-in for the Kuaishou (快手 / com.kwad) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.kwad.sdk.api;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Each load here answers before it returns and ignores the scene: with KsAdSDK.appId empty it
 * calls onError(4001, "sdk not started"); otherwise it calls onRequestResult(1), then delivers one
 * new ad.
 */
public class KsLoadManager {

    public interface ErrorListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (started(listener)) {
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (started(listener)) {
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (started(listener)) {
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (started(listener)) {
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        }
    }

    private boolean started(ErrorListener listener) {
        if (TextUtils.isEmpty(KsAdSDK.appId)) {
            listener.onError(4001, "sdk not started");
            return false;
        }
        listener.onRequestResult(1);
        return true;
    }
}

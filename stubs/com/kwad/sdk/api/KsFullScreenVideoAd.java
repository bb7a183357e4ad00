// Stand-in for the Kuaishou (快手 / com.kwad) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Showing plays the video through and closes it.
 */
public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();

        void onAdClicked();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, Object videoPlayConfig) {
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }
}

/*
 * Receives the result of a splash-ad load request, turns a usable ad into a view added to the
 * given container, and relays load errors and the ad's show, click, skip and end events to the
 * adapter's SplashADListener. The listener is read from the adapter at every event rather than
 * captured once, so one set or replaced after loading starts still receives later events.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.error.ADError;

public class KsSplashAdListener implements KsLoadManager.SplashScreenAdListener {
    public final KsSplashAdapter adapter;
    public final ViewGroup container;

    public KsSplashAdListener(KsSplashAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }


    @Override
    public void onError(int code, String msg) {
        // Each callback here skips the call when the listener is null, so such events are dropped,
        // not queued.
        SplashADListener listener = adapter.listener;
        if (listener != null) {
            listener.onFailed(new ADError(code, msg));
        }
    }

    /**
     * The number of ads returned is ignored; success is handled only in onSplashScreenAdLoad.
     */
    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
        // When the ad is null or not enabled, or the adapter's activity is unavailable, no view is
        // added and no listener method is called, so the caller gets neither a view nor a failure.
        if (splashScreenAd != null && splashScreenAd.isAdEnable() && adapter.activityRef != null && adapter.activityRef.get() != null) {
            // The view is built against the adapter's activity, and the anonymous listener maps
            // each SDK interaction event onto a SplashADListener call.
            View view = splashScreenAd.getView(adapter.activityRef.get(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    SplashADListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    SplashADListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onFailed(new ADError(code, extra));
                    }
                }

                // The start of the ad's display is reported as an exposure.
                @Override
                public void onAdShowStart() {
                    SplashADListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }

                // Both a normal end and a skip report onADDismissed, so the caller cannot tell
                // them apart.
                @Override
                public void onAdShowEnd() {
                    SplashADListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }

                // The download-tips dialog events are not forwarded.
                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onSkippedAd() {
                    SplashADListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }
            });
            // A null container or view drops the ad without notice; addView uses the container's
            // default layout parameters.
            if (container != null && view != null) {
                container.addView(view);
            }
        }

    }
}

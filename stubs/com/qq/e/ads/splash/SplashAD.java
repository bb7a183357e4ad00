// Stand-in for the Tencent GDT (广点通 / com.qq.e) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * A splash: showAd puts the placeholder in the container, and it is dismissed after 5 seconds.
 */
public class SplashAD {

    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (!GDTAdSdk.isStarted()) {
            listener.onNoAD(GDTAdSdk.NOT_STARTED);
            return;
        }
        View view = GDTAdSdk.placeholder(activity);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADLoaded(System.currentTimeMillis() + 5000);
        listener.onADPresent();
        listener.onADExposure();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, 5000);
    }
}

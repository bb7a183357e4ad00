// Stand-in for the Tencent GDT (广点通 / com.qq.e) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * A banner view; a load puts the placeholder in it, a tap on it is a click.
 */
public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTAdSdk.isStarted()) {
            listener.onNoAD(GDTAdSdk.NOT_STARTED);
            return;
        }
        removeAllViews();
        addView(GDTAdSdk.placeholder(getContext()));
        setOnClickListener(v -> listener.onADClicked());
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

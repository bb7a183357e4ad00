// Stand-in for the Tencent GDT (广点通 / com.qq.e) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * An interstitial or full-screen ad shown as a dialog holding the placeholder; closing the dialog
 * reports onADClosed.
 */
public class UnifiedInterstitialAD {

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTAdSdk.isStarted()) {
            listener.onNoAD(GDTAdSdk.NOT_STARTED);
            return;
        }
        listener.onADReceive();
    }

    public void loadFullScreenAD() {
        loadAD();
        if (GDTAdSdk.isStarted()) {
            listener.onVideoCached();
        }
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        View view = GDTAdSdk.placeholder(activity);
        view.setOnClickListener(v -> listener.onADClicked());
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
    }
}

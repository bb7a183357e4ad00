// Stand-in for the Kuaishou (快手 / com.kwad) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Shown as a dialog holding the placeholder; closing the dialog reports onAdClosed.
 */
public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, Object videoPlayConfig) {
        View view = KsAdSDK.placeholder(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }
}

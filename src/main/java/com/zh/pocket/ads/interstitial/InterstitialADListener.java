/*
 * Interstitial callbacks: loaded or failed with an ADError, then exposure, click and close.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

public interface InterstitialADListener {

    void onADLoaded();

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}

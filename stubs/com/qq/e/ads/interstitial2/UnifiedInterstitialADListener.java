// Stand-in for the Tencent GDT (广点通 / com.qq.e) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError adError);

    void onVideoCached();

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADClosed();
}

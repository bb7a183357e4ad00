/*
 * Callbacks for a native ad's load, failure, exposure, click and close.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.error.ADError;

public interface NativeADListener {

    void onADLoaded();

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}

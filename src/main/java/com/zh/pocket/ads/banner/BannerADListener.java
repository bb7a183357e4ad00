/*
 * Banner ad callbacks: success or failure with an ADError, then exposure, click and close.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

public interface BannerADListener {

    void onSuccess();

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}

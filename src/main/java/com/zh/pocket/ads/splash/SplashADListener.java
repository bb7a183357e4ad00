/*
 * Callbacks for a splash ad: exposure, countdown ticks with milliseconds left, click, dismissal
 * and failure.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

public interface SplashADListener {

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();

    void onFailed(ADError error);
}

package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

/**
 * Forwards delegate events to the owner's listener, read again on every event. Each forward skips
 * a null listener.
 */
class InterstitialListenerBridge implements InterstitialADListener {

    private final InterstitialLoadCallback callback;

    InterstitialListenerBridge(InterstitialLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onADLoaded() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADLoaded();
        }

        // After a retry the ad is shown as soon as it loads, while the activity is still there.
        if (callback.owner.isShowWhenLoaded() && null != callback.owner.activityRef.get()) {
            callback.owner.showAD();
        }
    }

    @Override
    public void onFailed(ADError error) {
        // The first failure repeats the whole server request; a second one reaches the listener.
        if (!callback.owner.isShowWhenLoaded()) {
            callback.owner.setShowWhenLoaded(true);
            callback.owner.load(callback.loadFlag);
        } else {
            if (null != callback.owner.listener) {
                callback.owner.listener.onFailed(error);
            }
        }
    }

    @Override
    public void onADExposure() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADClicked();
        }
    }

    @Override
    public void onADClosed() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADClosed();
        }
    }
}

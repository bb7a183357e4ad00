/*
 * Forwards each event from a source-specific full-screen delegate to the owner's listener,
 * skipping it when no listener is set. Two events do more. A load triggers an automatic show once
 * the retry flag is set. A first failure is not reported and is turned into a full reload instead.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

class FullscreenVideoListenerBridge implements FullscreenVideoADListener {

    private final FullscreenVideoLoadCallback callback;

    FullscreenVideoListenerBridge(FullscreenVideoLoadCallback callback) {
        this.callback = callback;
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

    @Override
    public void onADExposure() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADExposure();
        }
    }

    @Override
    public void onADLoaded() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADLoaded();
        }

        // The flag is true only after a failed attempt, so an ad loaded on the retry is shown at
        // once, provided the activity can still be obtained.
        if (callback.owner.isShowWhenLoaded() && null != callback.owner.activityRef.get()) {
            callback.owner.showAD(callback.owner.activityRef.get());
        }
    }

    @Override
    public void onADShow() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onADShow();
        }
    }

    @Override
    public void onFailed(ADError error) {
        // Example: on the first failure the flag is false, so it is set to true and a new server
        // request is made with the same render flag, and the listener hears nothing. If that
        // attempt fails too, the flag is already true and the error is passed on. The flag is only
        // ever set to true, so after one retry every later failure goes straight to the listener.
        if (!callback.owner.isShowWhenLoaded()) {
            callback.owner.setShowWhenLoaded(true);
            callback.owner.loadAD(callback.loadFlag);
        } else {
            if (null != callback.owner.listener) {
                callback.owner.listener.onFailed(error);
            }
        }
    }

    @Override
    public void onPreload() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onPreload();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onSkippedVideo();
        }
    }

    @Override
    public void onSuccess() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onSuccess();
        }
    }

    @Override
    public void onVideoCached() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onVideoCached();
        }
    }

    @Override
    public void onVideoComplete() {
        if (null != callback.owner.listener) {
            callback.owner.listener.onVideoComplete();
        }
    }
}

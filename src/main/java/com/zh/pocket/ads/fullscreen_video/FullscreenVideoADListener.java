/*
 * Full-screen video callbacks covering loading, caching, preload, success or ADError failure,
 * showing, exposure, clicks, completion, skip and close.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

public interface FullscreenVideoADListener {

    void onADLoaded();

    void onVideoCached();

    void onPreload();

    void onSuccess();

    void onFailed(ADError error);

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onVideoComplete();

    void onSkippedVideo();

    void onADClosed();
}

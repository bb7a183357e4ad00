/*
 * Callbacks for a reward video ad: load, caching, show, exposure, click, completion or skip,
 * reward, close and failure.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.error.ADError;

public interface RewardVideoADListener {

    void onADLoaded();

    void onVideoCached();

    void onFailed(ADError error);

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onVideoComplete();

    void onSkippedVideo();

    void onReward();

    void onADClosed();
}

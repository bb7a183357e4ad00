/*
 * Loads a reward-video ad in two steps: an "ad/info" request asks the server which ad source
 * serves this code id, then a platform delegate is built for that source and its events are
 * relayed to the caller's listener. The source from the latest reply is kept and sent with the
 * next request. The callbacks share adDelegate, adLoaded and destroyed with the outer object.
 * showAD only has an effect after a load has created a delegate, and a server reply that arrives
 * after destroy is dropped.
 */
package com.zh.pocket.ads.reward_video;

import ads.AdConfig;
import ads.AdSourceHolder;
import ads.AdSourceRegistry;
import ads.ApiClient;
import ads.BaseRewardVideoAd;
import ads.RewardVideoAd;
import ads.RewardVideoAdWrapper;
import ads.TencentRewardVideoAd;
import ads.TtRewardVideoAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class RewardVideoAD extends BaseRewardVideoAd {
    private RewardVideoAd adDelegate;
    /**
     * Starts at -1 for the first request; each usable reply overwrites it, so later loads send the
     * last source the server chose.
     */
    private int source = -1;
    /**
     * Set true when the delegate reports a load, and cleared again when the ad is shown or fails.
     */
    private boolean adLoaded = false;
    /**
     * Set by destroy so that an onSuccess arriving afterwards returns before building a new
     * delegate.
     */
    private boolean destroyed=false;

    public RewardVideoAD(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void destroy() {
        // The flag is set before the delegate is torn down, so a reply still in flight cannot
        // create a fresh delegate.
        destroyed=true;
        if (adDelegate != null) {
            adDelegate.destroy();
        }
    }

    /**
     * Same as loadAD(false).
     */
    public void loadAD() {
        loadAD(false);
    }

    @Override
    public void loadAD(Boolean isDownloadApp) {
        AdInfoRequestBean requestBean = new AdInfoRequestBean();
        requestBean.setAdsense_id(codeId);
        requestBean.setSource(source);
        // The result arrives in onSuccess or onFailure; all delegate creation happens inside
        // onSuccess.
        ApiClient.getInstance().request("ad/info", requestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean data) {
                if (destroyed) {
                    return;
                }
                // A null reply, or an activity that activityRef no longer holds, is reported as
                // requestError.
                if (data != null && activityRef.get() != null) {
                    source = data.getSource();
                    // Double-checked creation under the class lock, so concurrent loads make at
                    // most one shared holder.
                    if (AdSourceHolder.instance == null) {
                        synchronized (AdSourceHolder.class) {
                            if (AdSourceHolder.instance == null) {
                                AdSourceHolder.instance = new AdSourceHolder();
                            }
                        }
                    }
                    AdSourceRegistry adSourceRegistry = AdSourceHolder.instance.registry;
                    int adSource = data.getSource();
                    Activity activity = activityRef.get();
                    // Throws NullPointerException here if the shared holder has no registry.
                    Objects.requireNonNull(adSourceRegistry);
                    // Pick the platform implementation for the configured ad source
                    String sourceId = AdConfig.getPlacementId(codeId, adSource);
                    // No platform placement id for this source means no delegate, and listener
                    // gets missingPlacementId. A delegate from an earlier load is destroyed first.
                    if (adDelegate != null) {
                        adDelegate.destroy();
                    }
                    // TextUtils.isEmpty is true for both null and "". Example: a reply with source
                    // 1 gives TtRewardVideoAd, 3 gives RewardVideoAdWrapper, and 2, 0 or any other
                    // value gives TencentRewardVideoAd.
                    if (TextUtils.isEmpty(sourceId)) {
                        adDelegate = null;
                    } else if (adSource == 1) {
                        adDelegate = new TtRewardVideoAd(activity, sourceId);
                    } else if (adSource == 3) {
                        adDelegate = new RewardVideoAdWrapper(activity, sourceId);
                    } else {
                        adDelegate = new TencentRewardVideoAd(activity, sourceId);
                    }
                    if (adDelegate != null) {
                        // Each relayed event checks listener at the moment it fires, so a listener
                        // set after loadAD still receives the later events.
                        adDelegate.setRewardVideoADListener(new RewardVideoADListener() {
                            @Override
                            public void onADLoaded() {
                                adLoaded = true;
                                if (listener != null) listener.onADLoaded();
                            }

                            @Override
                            public void onVideoCached() {
                                if (listener != null) listener.onVideoCached();
                            }

                            @Override
                            public void onADShow() {
                                adLoaded = false;
                                if (listener != null) listener.onADShow();
                            }

                            @Override
                            public void onADExposure() {
                                if (listener != null) listener.onADExposure();
                            }

                            @Override
                            public void onADClicked() {
                                if (listener != null) listener.onADClicked();
                            }

                            @Override
                            public void onVideoComplete() {
                                if (listener != null) listener.onVideoComplete();
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (listener != null) listener.onSkippedVideo();
                            }

                            @Override
                            public void onReward() {
                                if (listener != null) listener.onReward();
                            }

                            @Override
                            public void onADClosed() {
                                if (listener != null) listener.onADClosed();
                            }

                            @Override
                            public void onFailed(ADError adError) {
                                adLoaded = false;
                                if (listener != null) listener.onFailed(adError);
                            }

                        });
                        // The relay listener is attached before loading so that no early event is
                        // lost; isDownloadApp is passed through unchanged.
                        adDelegate.loadAD(isDownloadApp);
                    } else if (listener != null) {
                        listener.onFailed(ADError.missingPlacementId);
                    }

                } else if (listener != null) {
                    listener.onFailed(ADError.requestError);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(ADError.requestError);
                }
            }
        });
    }

    @Override
    public void showAD() {
        // Does nothing until a delegate exists, which happens only after a successful reply with a
        // non-empty placement id; adLoaded is not consulted here.
        if (adDelegate != null) {
            adDelegate.showAD();
        }
    }
}

/*
 * Passes a banner delegate's events on to the BannerAD's listener, skipping each when no listener
 * is set, and gives failed loads one retry.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

public class BannerAdListenerProxy implements BannerADListener {

    public final AdInfoCallback callback;

    public BannerAdListenerProxy(AdInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onADClicked() {

        if (callback.bannerAd.listener != null) {
            callback.bannerAd.listener.onADClicked();
        }
    }

    @Override
    public void onADClosed() {
        if (callback.bannerAd.listener != null) {
            callback.bannerAd.listener.onADClosed();
        }
    }

    @Override
    public void onADExposure() {
        if (callback.bannerAd.listener != null) {
            callback.bannerAd.listener.onADExposure();
        }
    }

    @Override
    public void onFailed(ADError error) {
        // Example: the first onFailed sets retried and calls loadAD again with the stored source;
        // a successful reply destroys this failing delegate before building the next, and if the
        // new one fails too, the error reaches the listener.
        if (!BannerAD.isRetried(callback.bannerAd)) { //当前没有重试过，重新请求广告

            BannerAD.setRetried(callback.bannerAd, true);
            // 重新请求广告
            callback.bannerAd.loadAD(callback.container, callback.autoFresh);
        } else { //当前已经重试过，返回失败报错信息
            if (callback.bannerAd.listener != null) {
                callback.bannerAd.listener.onFailed(error);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (callback.bannerAd.listener != null) {
            callback.bannerAd.listener.onSuccess();
        }
    }
}

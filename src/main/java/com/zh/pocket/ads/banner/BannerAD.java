/*
 * Banner ad front end: loadAD asks the server which source to use, AdInfoCallback builds the
 * matching delegate from the reply, and destroy marks the banner and tears that delegate down. The
 * package's callback classes read and change its private state through the public static
 * accessors.
 */
package com.zh.pocket.ads.banner;

import ads.ApiClient;
import ads.BannerAd;
import ads.BaseAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

/**
 * 横幅广告
 */
public class BannerAD extends BaseAd {
    /**
     * 广告来源
     */
    private int source = -1;

    /**
     * Set to true by BannerAdListenerProxy on the first delegate failure; BannerAD itself never
     * resets it.
     */
    private boolean retried = false; //已经重试
    private BannerAd delegate;
    /**
     * Checked by AdInfoCallback.onSuccess, so a reply that lands after destroy builds no new
     * delegate.
     */
    private boolean destroyed = false;

    public BannerAD(Activity activity, String adsenseId) {
        super(activity, adsenseId);
    }

    public static int setSource(BannerAD ad, int source) {
        ad.source = source;
        return source;
    }

    public static BannerAd setDelegate(BannerAD ad, BannerAd delegate) {
        ad.delegate = delegate;
        return delegate;
    }

    public static boolean isDestroyed(BannerAD ad) {
        return ad.destroyed;
    }

    public static boolean setRetried(BannerAD ad, boolean retried) {
        ad.retried = retried;
        return retried;
    }

    public static BannerAd getDelegate(BannerAD ad) {
        return ad.delegate;
    }

    public static boolean isRetried(BannerAD ad) {
        return ad.retried;
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (delegate != null) {
            delegate.destroy();
        }
    }
    /**
     * 加载横幅广告（不自动刷新）
     *
     * @param container 横幅广告容器
     */
    public void loadAD(ViewGroup container) {
        loadAD(container, false);
    }


    /**
     * 加载横幅广告（自定义是否刷新）
     *
     * @param container 横幅广告容器
     * @param autoFresh 是否自动刷新
     */
    @Override
    public void loadAD(final ViewGroup container, Boolean autoFresh) {
        // Each call sends a fresh ad/info request with the placement id and the last stored
        // source, and a new AdInfoCallback carries container and autoFresh to the reply.
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(placementId);
        adInfoRequestBean.setSource(source); //首次请求时为-1，重试时传递上次的广告来源
        // 请求广告信息
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new AdInfoCallback(this, container, autoFresh));
    }
}

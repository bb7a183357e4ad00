/*
 * Handles the ad/info reply for one BannerAD. It records the reported source, builds a banner
 * delegate for that source and placement id, replaces any earlier delegate, and starts loading
 * into the container. Request and setup failures go to the banner's listener, while delegate
 * events come back through BannerAdListenerProxy.
 */
package com.zh.pocket.ads.banner;

import ads.AdConfig;
import ads.AdSourceRegistry;
import ads.GdtBannerAd;
import ads.SdkHolder;
import ads.TtBannerAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class AdInfoCallback implements RequestCallback<AdInfoResponseBean> {

    /**
     * container and autoFresh are kept so BannerAdListenerProxy can retry loadAD with the same
     * arguments.
     */
    public final ViewGroup container;
    public final Boolean autoFresh;
    public final BannerAD bannerAd;

    public AdInfoCallback(BannerAD bannerAd, ViewGroup container, Boolean autoFresh) {

        this.bannerAd = bannerAd;
        this.container = container;
        this.autoFresh = autoFresh;
    }

    @Override
    public void onSuccess(AdInfoResponseBean data) {
        // A reply arriving after destroy is dropped and nothing is reported.
        if (BannerAD.isDestroyed(bannerAd)) return;
        // A null reply, or an activityRef with no Activity left, is reported as requestError.
        if (data == null || bannerAd.activityRef.get() == null) {
            if (bannerAd.listener != null) {
                bannerAd.listener.onFailed(ADError.requestError);
            }
            return;
        }
        // Stored before the delegate is built so a retry sends this source back in its next
        // request.
        BannerAD.setSource(bannerAd, data.getSource());

        // SdkHolder is created lazily with double-checked locking; its registry is only checked
        // for null, and requireNonNull throws NullPointerException if it is missing.
        if (SdkHolder.instance == null) {
            synchronized (SdkHolder.class) {
                if (SdkHolder.instance == null) {
                    SdkHolder.instance = new SdkHolder();
                }
            }
        }
        AdSourceRegistry registry = SdkHolder.instance.registry;
        int source = data.getSource();
        Activity activity = bannerAd.activityRef.get();
        Objects.requireNonNull(registry);
        // 按广告来源创建对应的横幅广告，无广告位id时为空
        String placementId = AdConfig.getPlacementId(bannerAd.placementId, source);
        // Source 1 builds GdtBannerAd and every other source builds TtBannerAd. For example,
        // source 2 with a placement id gives TtBannerAd, while an empty id gives null.
        // A delegate from an earlier load is destroyed before it is replaced.
        if (BannerAD.getDelegate(bannerAd) != null) {
            BannerAD.getDelegate(bannerAd).destroy();
        }
        BannerAD.setDelegate(bannerAd, TextUtils.isEmpty(placementId) ? null
                : source != 1 ? new TtBannerAd(activity, placementId) : new GdtBannerAd(activity, placementId));
        // BannerAd节点为空
        if (BannerAD.getDelegate(bannerAd) == null) {
            if (bannerAd.listener != null) {
                bannerAd.listener.onFailed(ADError.missingPlacementId);
            }
            return;
        }
        // The proxy forwards events and turns the first delegate failure into a retry.
        BannerAD.getDelegate(bannerAd).setBannerADListener(new BannerAdListenerProxy(this)
        );
        BannerAD.getDelegate(bannerAd).loadAD(container, autoFresh);

    }

    @Override
    public void onFailure(Throwable t) {
        if (bannerAd.listener != null) {
            bannerAd.listener.onFailed(ADError.requestError);
        }
    }
}

/*
 * Interstitial ad front end built the same way as the full-screen one. load sends the code id and
 * the last known source to "ad/info". InterstitialLoadCallback then picks and stores a per-source
 * delegate. showAD, close and destroy forward to that delegate and do nothing while none exists.
 * Package-private accessors expose the source, delegate and flags to the callback.
 */
package com.zh.pocket.ads.interstitial;

import ads.ApiClient;
import ads.BaseInterstitialAd;
import ads.InterstitialAd;

import android.app.Activity;

import com.zh.pocket.api.bean.AdInfoRequestBean;

public class InterstitialAD extends BaseInterstitialAd {

    /**
     * This is -1 until a server reply sets it; each later request sends the last chosen source.
     */
    private int source = -1;
    private InterstitialAd delegate;
    private boolean destroyed = false;
    private boolean showWhenLoaded = false;

    public InterstitialAD(Activity activity, String placementId) {
        super(activity, placementId);
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void setSource(int source) {
        this.source = source;
    }

    InterstitialAd getDelegate() {
        return delegate;
    }

    void setDelegate(InterstitialAd delegate) {
        this.delegate = delegate;
    }

    boolean isShowWhenLoaded() {
        return showWhenLoaded;
    }

    void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    /**
     * 拉取广告
     */
    public void load() {
        load(false);
    }

    @Override
    public void load(Boolean isUseServerRender) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(codeId);
        adInfoRequestBean.setSource(source);

        ApiClient.getInstance().request(
                "ad/info", adInfoRequestBean,
                new InterstitialLoadCallback(this, isUseServerRender));
    }

    @Override
    public void showAD() {
        if (null != delegate) {
            delegate.showAD();
        }
    }

    @Override
    public void close() {
        if (null != delegate) {
            delegate.close();
        }
    }

    @Override
    public void destroy() {
        // The flag is set before the delegate is destroyed, so a reply still in flight is ignored
        // by the load callback.
        destroyed = true;
        if (delegate != null) {
            delegate.destroy();
        }
    }
}

/*
 * Full-screen video ad front end. Loading sends the placement id and the last known source to the
 * server's "ad/info" endpoint. FullscreenVideoLoadCallback then builds a per-source delegate and
 * stores it here. showAD and destroy only forward to that delegate, so both do nothing until a
 * server reply has produced one. The package-private accessors let the callback and the listener
 * bridge share the source, delegate, retry flag and destroyed flag.
 */
package com.zh.pocket.ads.fullscreen_video;

import ads.ApiClient;
import ads.BaseFullscreenAd;
import ads.FullscreenAd;

import android.app.Activity;

import com.zh.pocket.api.bean.AdInfoRequestBean;

public class FullscreenVideoAD extends BaseFullscreenAd {
    /**
     * This is -1 until a server reply arrives; after that, each request sends the source the
     * server last chose.
     */
    private int source = -1;
    private FullscreenAd delegate;
    private boolean showWhenLoaded = false;
    private boolean destroyed = false;

    /**
     * 构造方法
     *
     * @param activity activity
     * @param placementId 开发者申请的广告位id
     */
    public FullscreenVideoAD(Activity activity, String placementId) {
        super(activity, placementId);
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void setSource(int source) {
        this.source = source;
    }

    FullscreenAd getDelegate() {
        return delegate;
    }

    void setDelegate(FullscreenAd delegate) {
        this.delegate = delegate;
    }

    boolean isShowWhenLoaded() {
        return showWhenLoaded;
    }

    void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    @Override
    public void destroy() {
        // The flag is set first, so a server reply that arrives after this call is dropped by the
        // load callback.
        destroyed = true;
        if (delegate != null) {
            delegate.destroy();
        }
    }

    /**
     * 拉取广告
     */
    public void loadAD() {
        loadAD(false);
    }

    @Override
    public void loadAD(Boolean isUseServerRender) {
        AdInfoRequestBean requestBean = new AdInfoRequestBean();
        requestBean.setAdsense_id(placementId);
        requestBean.setSource(source);

        ApiClient.getInstance().request(
                "ad/info", requestBean,
                new FullscreenVideoLoadCallback(this, isUseServerRender));
    }

    @Override
    public void showAD(Activity activity) {
        if (null != delegate) {
            delegate.showAD(activity);
        }
    }
}

/*
 * Native ad front end that renders into a container supplied by the caller. Loading asks "ad/info"
 * for a source, and NativeLoadCallback builds a delegate that renders into that container. show
 * and destroy forward to the delegate once it exists. The render flag given to loadAD stays on the
 * callback, because the native delegate's own loadAD takes no argument.
 */
package com.zh.pocket.ads.nativ;

import ads.ApiClient;
import ads.BaseNativeAd;
import ads.NativeAdDelegate;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

public class NativeAD extends BaseNativeAd {

    /**
     * This is -1 until a server reply sets it; later requests send the last chosen source.
     */
    private int source = -1;

    private NativeAdDelegate delegate;
    private boolean showWhenLoaded = false;
    private boolean destroyed = false;

    public NativeAD(Activity activity, String placementId, ViewGroup container) {
        super(activity, placementId, container);
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void setSource(int source) {
        this.source = source;
    }

    NativeAdDelegate getDelegate() {
        return delegate;
    }

    void setDelegate(NativeAdDelegate delegate) {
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
    @Override
    public void loadAD() {
        loadAD(false);
    }

    public void loadAD(Boolean isUseServerRender) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(placementId);
        adInfoRequestBean.setSource(source);

        ApiClient.getInstance().request(
                "ad/info", adInfoRequestBean,
                new NativeLoadCallback(this, isUseServerRender));
    }

    @Override
    public void show() {
        if (null != delegate) {
            delegate.show();
        }
    }

    @Override
    public void destroy() {
        // The flag is set first, so a reply still in flight is dropped and no new delegate
        // replaces this one.
        destroyed = true;
        if (null != delegate) {
            delegate.destroy();
        }
    }
}

/*
 * Handles the server's answer to a full-screen ad info request. It picks the ad source, builds the
 * matching delegate under a per-source placement id, wires it to a listener bridge and starts its
 * load. Each failure path ends at the owner's listener, if one is set. A missing reply, a lost
 * activity or a transport failure gives requestError, and no placement id for the chosen source
 * gives missingPlacementId.
 */
package com.zh.pocket.ads.fullscreen_video;

import ads.AdConfig;
import ads.AdSourceHolder;
import ads.AdSourceRegistry;
import ads.DefaultFullscreenAd;
import ads.FullscreenAd;
import ads.KsFullscreenAd;
import ads.TTFullscreenVideoAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

class FullscreenVideoLoadCallback implements RequestCallback<AdInfoResponseBean> {

    final FullscreenVideoAD owner;
    /**
     * Kept so that the delegate's load and any retry started by the bridge use the same render
     * flag.
     */
    final Boolean loadFlag;

    FullscreenVideoLoadCallback(FullscreenVideoAD owner, Boolean loadFlag) {
        this.owner = owner;
        this.loadFlag = loadFlag;
    }

    @Override
    public void onSuccess(AdInfoResponseBean result) {
        // A reply for an ad destroyed in the meantime is dropped without creating a delegate or
        // calling the listener.
        if (owner.isDestroyed()) return;
        if (null != result && null != owner.activityRef.get()) {
            owner.setSource(result.getSource());

            // lazily create the shared holder
            if (AdSourceHolder.instance == null) {
                synchronized (AdSourceHolder.class) {
                    if (AdSourceHolder.instance == null) {
                        AdSourceHolder.instance = new AdSourceHolder();
                    }
                }
            }
            AdSourceRegistry registry = AdSourceHolder.instance.registry;
            int source = result.getSource();
            Activity activity = owner.activityRef.get();
            Objects.requireNonNull(registry);
            // An empty id leaves the delegate null. Otherwise source 1 gives TTFullscreenVideoAd,
            // 3 gives KsFullscreenAd, and any other value, such as 2 or -1, gives the default
            // implementation.
            String sourcePlacementId = AdConfig.getPlacementId(owner.placementId, source);
            FullscreenAd delegate = null;
            if (!TextUtils.isEmpty(sourcePlacementId)) {
                switch (source) {
                    case 1:
                        delegate = new TTFullscreenVideoAd(activity, sourcePlacementId);
                        break;
                    case 3:
                        delegate = new KsFullscreenAd(activity, sourcePlacementId);
                        break;

                    default:
                        delegate = new DefaultFullscreenAd(activity, sourcePlacementId);
                        break;
                }
            }

            // A delegate from an earlier load is destroyed before it is replaced.
            if (owner.getDelegate() != null) {
                owner.getDelegate().destroy();
            }
            // With no new delegate, the owner's delegate becomes null, so showAD and destroy then
            // do nothing.
            owner.setDelegate(delegate);
            if (null != owner.getDelegate()) {
                // The bridge is attached before loadAD, so events raised during loading reach it.
                owner.getDelegate().setFullscreenVideoADListener(
                        new FullscreenVideoListenerBridge(this));
                owner.getDelegate().loadAD(loadFlag);
            } else {
                if (null != owner.listener) {
                    owner.listener.onFailed(ADError.missingPlacementId);
                }
            }
        } else {
            if (null != owner.listener) {
                owner.listener.onFailed(ADError.requestError);
            }
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        if (null != owner.listener) {
            owner.listener.onFailed(ADError.requestError);
        }
    }

}

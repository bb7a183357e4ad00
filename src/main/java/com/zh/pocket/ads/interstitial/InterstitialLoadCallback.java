/*
 * Turns the server's interstitial info reply into a working delegate. It records the chosen
 * source, looks up that source's placement id for the owner's code id, builds the matching
 * implementation, attaches a listener bridge and starts loading. When no delegate can be built or
 * the reply is unusable, the owner's listener, if set, gets missingPlacementId or requestError
 * instead.
 */
package com.zh.pocket.ads.interstitial;

import ads.AdConfig;
import ads.AdSourceRegistry;
import ads.DefaultInterstitialAd;
import ads.ImageExecutorHolder;
import ads.InterstitialAd;
import ads.InterstitialAdWrapper;
import ads.TtInterstitialAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

class InterstitialLoadCallback implements RequestCallback<AdInfoResponseBean> {

    final InterstitialAD owner;
    final Boolean loadFlag;

    InterstitialLoadCallback(InterstitialAD owner, Boolean loadFlag) {
        this.owner = owner;
        this.loadFlag = loadFlag;
    }

    @Override
    public void onSuccess(AdInfoResponseBean result) {
        // Replies that arrive after destroy are dropped, so no delegate is created for a destroyed
        // ad.
        if (owner.isDestroyed()) return;
        if (null != result && null != owner.activityRef.get()) {
            owner.setSource(result.getSource());

            // lazily create the shared holder
            if (ImageExecutorHolder.instance == null) {
                // The null check is repeated under the class lock, so a holder set by another
                // thread in between is not replaced.
                synchronized (ImageExecutorHolder.class) {
                    if (ImageExecutorHolder.instance == null) {
                        ImageExecutorHolder.instance = new ImageExecutorHolder();
                    }
                }
            }
            AdSourceRegistry registry = ImageExecutorHolder.instance.registry;
            int source = result.getSource();
            Activity activity = owner.activityRef.get();
            // Throws NullPointerException, which ends this reply without a listener call, if the
            // holder has no registry.
            Objects.requireNonNull(registry);
            String sourcePlacementId = AdConfig.getPlacementId(owner.codeId, source);
            InterstitialAd delegate = null;
            // Source 1 selects TtInterstitialAd, 3 selects InterstitialAdWrapper, and any other
            // value selects the default; an empty id skips all three.
            if (!TextUtils.isEmpty(sourcePlacementId)) {
                switch (source) {
                    case 1:
                        delegate = new TtInterstitialAd(activity, sourcePlacementId);
                        break;
                    case 3:
                        delegate = new InterstitialAdWrapper(activity, sourcePlacementId);
                        break;

                    default:
                        delegate = new DefaultInterstitialAd(activity, sourcePlacementId);
                        break;
                }
            }

            // A delegate from an earlier load is destroyed before it is replaced.
            if (owner.getDelegate() != null) {
                owner.getDelegate().destroy();
            }
            // This runs even when the new delegate is null, so a failed lookup also clears the
            // previous ad.
            owner.setDelegate(delegate);
            if (null != owner.getDelegate()) {
                owner.getDelegate().setInterstitialADListener(
                        new InterstitialListenerBridge(this));
                owner.getDelegate().load(loadFlag);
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

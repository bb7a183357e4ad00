/*
 * Handles the server's native ad info reply. It stores the chosen source, looks up that source's
 * placement id, builds a delegate bound to the owner's activity and container, attaches a
 * NativeListenerBridge and starts loading. Only two kinds of delegate exist here, so the choice is
 * source 1 or everything else. Failures reach the owner's listener, if set, as requestError or
 * missingPlacementId.
 */
package com.zh.pocket.ads.nativ;

import ads.AdConfig;
import ads.AdSourceRegistry;
import ads.DefaultNativeAd;
import ads.NativeAdDelegate;
import ads.NativeExpressAd;
import ads.TaskHolder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

class NativeLoadCallback implements RequestCallback<AdInfoResponseBean> {

    final NativeAD owner;
    final Boolean loadFlag;

    NativeLoadCallback(NativeAD owner, Boolean loadFlag) {
        this.owner = owner;
        this.loadFlag = loadFlag;
    }

    @Override
    public void onSuccess(AdInfoResponseBean result) {
        // A late reply is dropped after destroy, so it cannot attach a new delegate to a destroyed
        // ad.
        if (owner.isDestroyed()) return;
        if (null != result && null != owner.activityRef.get()) {
            owner.setSource(result.getSource());

            // lazily create the shared holder
            if (TaskHolder.instance == null) {
                synchronized (TaskHolder.class) {
                    if (TaskHolder.instance == null) {
                        TaskHolder.instance = new TaskHolder();
                    }
                }
            }
            AdSourceRegistry registry = TaskHolder.instance.registry;
            int source = result.getSource();
            Activity activity = owner.activityRef.get();
            ViewGroup container = owner.container;
            // Throws NullPointerException if the shared holder's registry is null, before any
            // delegate is touched.
            Objects.requireNonNull(registry);
            String sourcePlacementId = AdConfig.getPlacementId(owner.placementId, source);
            NativeAdDelegate delegate = null;
            // Example: source 1 with a non-empty id gives NativeExpressAd, and source 3 gives
            // DefaultNativeAd. An empty id gives no delegate and leads to missingPlacementId.
            if (!TextUtils.isEmpty(sourcePlacementId)) {
                switch (source) {
                    case 1:
                        delegate = new NativeExpressAd(activity, sourcePlacementId, container);
                        break;

                    default:
                        delegate = new DefaultNativeAd(activity, sourcePlacementId, container);
                        break;
                }
            }

            // A delegate from an earlier load is destroyed before it is replaced.
            if (owner.getDelegate() != null) {
                owner.getDelegate().destroy();
            }
            owner.setDelegate(delegate);
            if (null != owner.getDelegate()) {
                owner.getDelegate().setNativeADListener(new NativeListenerBridge(this));
                // This is called without loadFlag, so the render flag does not reach the native
                // delegate.
                owner.getDelegate().loadAD();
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
            // Transport failures report requestError the same way as a null reply, and no retry is
            // attempted here.
            owner.listener.onFailed(ADError.requestError);
        }
    }

}

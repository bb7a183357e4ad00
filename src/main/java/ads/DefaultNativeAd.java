/*
 * Shows the com.qq.e native template ad inside container. loadAD requests one ad and keeps the
 * first returned view in adView, then reports onADLoaded. show renders that view, and the render
 * callback puts it into the container. Failure, exposure and click events go to the listener when
 * it is set.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * 广点通原生模板广告，渲染到给定的容器中。show does nothing until a load has set adView.
 */
public class DefaultNativeAd extends BaseNativeAd {

    /**
     * Null until a load returns at least one view. Both show and destroy check it first.
     */
    public NativeExpressADView adView;

    public DefaultNativeAd(Activity activity, String placementId, ViewGroup container) {
        super(activity, placementId, container);
    }

    @Override
    public void loadAD() {
        if (activityRef.get() == null) return;
        // The NativeExpressAD object is not kept; only the view it delivers is stored. The
        // trailing loadAD(1) asks for one ad.
        new NativeExpressAD(activityRef.get(), placementId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first ad is kept; a null or empty list reports nothing.
                if (list != null && list.size() > 0) {
                    adView = list.get(0);
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // Clears the container first so only the freshly rendered ad view is in it.
                container.removeAllViews();
                container.addView(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        }).loadAD(1);
    }

    @Override
    public void show() {
        if (adView == null || activityRef.get() == null) return;
        // render() leads to onRenderSuccess, which is what puts the view into the container. show
        // adds nothing by itself.
        adView.render();
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}

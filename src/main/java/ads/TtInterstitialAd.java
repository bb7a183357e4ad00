/*
 * Wraps a 穿山甲 express interstitial in two steps: load requests one ad 300 dp wide and keeps it,
 * then showAD attaches event forwarding and renders it. The popup is shown only once rendering
 * succeeds, and close does nothing.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * 穿山甲封装
 */
public class TtInterstitialAd extends BaseInterstitialAd {

    public TtInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public TTNativeExpressAd ad;

    @Override
    public void load(Boolean isDownloadApp) {
        // Without a live activity nothing is requested and no event fires.
        if (activityRef.get() == null) return;
        // The request below unboxes isDownloadApp, so a null value throws NullPointerException.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setDownloadType(isDownloadApp ? 1 : 0)
                .setSupportDeepLink(true)
                .setAdCount(1)      //请求广告数量为1条
                .setExpressViewAcceptedSize(300, 0)//期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    // Only the first ad is kept, matching the count of one requested above. An
                    // earlier ad is destroyed first.
                    destroy();
                    TtInterstitialAd.this.ad = list.get(0);
                }
                // onADLoaded fires for any result, empty or not; with an empty list ad keeps its
                // earlier value, which may be null, and showAD then returns early.
                if (listener != null) {
                    listener.onADLoaded();
                }
            }
        });

    }


    @Override
    public void showAD() {

        // Calling before a load has delivered an ad, or after the activity is gone, does nothing
        // and fires no event.
        if (ad == null || activityRef.get() == null) return;
        // The interaction listener is reattached on every call, so each show reports to the
        // current listener.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onAdClicked(View view, int i) {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                if (listener != null) {
                    // Render failures report the shared ADError.renderError rather than the SDK's
                    // message and code.
                    listener.onFailed(ADError.renderError);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // The popup is shown only from here, so a render that never succeeds never shows
                // anything.
                ad.showInteractionExpressAd(activityRef.get());
            }
        });
        //调用render方法开始渲染广告
        ad.render();
    }

    @Override
    public void close() {

    }


    /**
     * The reference is kept after destroying; only the next successful load replaces it.
     */
    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

}

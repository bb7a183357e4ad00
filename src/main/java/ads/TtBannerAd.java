/*
 * Shows a 穿山甲 express banner in a caller's container. loadAD asks for three ads sized to the
 * container; when they arrive it destroys the earlier set, keeps the new list, wires the first
 * ad's events and renders it, and the rendered view replaces the container's content. Load or
 * render failures reach the listener as ADError, and picking a dislike reason empties the
 * container.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * 穿山甲 banner 广告
 */
public class TtBannerAd extends BaseAd {


    /**
     * Every ad from the last load is kept here, not only the one shown, so destroy can release all
     * of them. Each load destroys the earlier list's ads and replaces it.
     */
    public List<TTNativeExpressAd> ads;

    public TtBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    /**
     * Null entries are skipped, and the list is not cleared, so it still refers to the destroyed
     * ads until the next load replaces it.
     */
    @Override
    public void destroy() {
        if (ads != null && !ads.isEmpty()) {
            for (TTNativeExpressAd ad : ads) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
    }


    @Override
    public void loadAD(final ViewGroup viewGroup, final Boolean isDownloadApp) {
        // Without a live activity the call returns with no listener event.
        if (activityRef == null || activityRef.get() == null) return;
        // The request below unboxes isDownloadApp, so it must not be null, and converts the
        // container's px size to dp, so the container should already be laid out; before layout
        // its width and height are 0.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setDownloadType(isDownloadApp ? 1 : 0)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为3条
                .setExpressViewAcceptedSize(AdSizeUtil.pxToDp(viewGroup.getWidth()), AdSizeUtil.pxToDp(viewGroup.getHeight())) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors pass the SDK's code and message through unchanged.
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result fires no event, and the earlier list is kept and not
                // destroyed.
                if (ads != null && ads.size() > 0) {
                    destroy();
                    // The callback parameter shadows the field, hence the qualified assignment.
                    TtBannerAd.this.ads = ads;
                    // Only the first returned ad is wired and rendered.
                    final TTNativeExpressAd ad = ads.get(0);
                    if (ad != null) {
                        if (activityRef != null && activityRef.get() != null) {
                            ad.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int i, String s, boolean b) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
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
                            public void onRenderFail(View view, String msg, int code) {
                                if (listener != null) {
                                    listener.onFailed(new ADError(code, msg));
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // The container is emptied before adding, so repeated renders
                                // leave one banner view; a null view leaves it empty.
                                viewGroup.removeAllViews();
                                if (view != null) {
                                    viewGroup.addView(view);
                                }
                            }
                        });

                        //设置 dislike 回调，选择后移除 banner
                        if (activityRef != null && activityRef.get() != null) {
                            // Choosing a dislike reason removes the banner by clearing the
                            // container; the ad itself is released only on the next load or
                            // destroy.
                            ad.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int i, String s, boolean b) {
                                    viewGroup.removeAllViews();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        // The outcome arrives in onRenderSuccess or onRenderFail above, and
                        // nothing is added to the container before then.
                        ad.render();
                    }
                }
            }
        });
    }

}

/*
 * Loads one express native ad and shows it in the container given at construction. loadAD asks for
 * a single ad sized to the container's width in dp, and a NativeExpressLoadListener handles the
 * result. show() does nothing until expressAd is non-null. Once it is set, show() attaches click,
 * exposure and render callbacks, renders the ad and replaces the container's children with the
 * rendered view. Picking a dislike option empties the container.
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

public class NativeExpressAd extends BaseNativeAd {

    public TTNativeExpressAd expressAd;

    public NativeExpressAd(Activity activity, String placementId, ViewGroup container) {
        super(activity, placementId, container);
    }

    @Override
    public void loadAD() {
        if (activityRef.get() == null) {
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        // container.getWidth() is 0 if the container has not been laid out yet. The height passed
        // is 0, and download type is always 0 here.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(placementId)
                .setDownloadType(0)
                .setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(AdSizeUtil.pxToDp(container.getWidth()), 0)
                .setAdLoadType(TTAdLoadType.PRELOAD).build();

        adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this));
    }

    @Override
    public void show() {
        // Returns silently, with no failure callback, when there is no ad or no activity.
        if (expressAd == null || activityRef == null || activityRef.get() == null) {
            return;
        }
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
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
                // Clearing first means a repeated render replaces the ad view rather than adding a
                // second one.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // The interaction listener is set before render(), so render success or failure reaches
        // it.
        expressAd.render();
        expressAd.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason removes the ad from the container.
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    @Override
    public void destroy() {
        // Does nothing if no ad has been loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}

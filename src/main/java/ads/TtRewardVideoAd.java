/*
 * Wraps a 穿山甲 reward video: loadAD requests an ad sized from AdSizeUtil, stores the one delivered
 * and reports load and cache events. showAD then attaches event forwarding and plays it on the
 * held activity. A reward is reported only when the SDK verifies it.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.error.ADError;

public class TtRewardVideoAd extends BaseRewardVideoAd {

    public TtRewardVideoAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public TTRewardVideoAd ad;

    @Override
    public void loadAD(Boolean isDownloadApp) {
        // With the activity gone no request is made and the listener hears nothing.
        if (activityRef.get() == null) return;
        // The request below unboxes isDownloadApp, so it must not be null.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setDownloadType(isDownloadApp ? 1 : 0)
                .setExpressViewAcceptedSize(AdSizeUtil.getExpressWidth(), AdSizeUtil.getExpressHeight()) //期望个性化模板广告view的size,单位dp
                .setOrientation(1) //期望视频的播放方向
                .setUserID("pocket")//用户id
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A new load replaces the held ad; the earlier one is not destroyed by this class.
                TtRewardVideoAd.this.ad = ttRewardVideoAd;
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            // This overload, which takes the ad, forwards the same onVideoCached event as the one
            // without it.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }
        });
    }

    @Override
    public void showAD() {
        // Until a load has delivered an ad, or once the activity is gone, showing does nothing.
        if (ad == null || activityRef.get() == null) return;
        // The listener is reattached before each play, so events go to the current listener.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                if (listener != null) {
                    // Show maps to onADShow here, not to onADExposure as in the other adapters.
                    listener.onADShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // A click on the video's bar counts as the ad click.
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    // Playback errors report the shared ADError.videoLoadError, with no SDK code.
                    listener.onFailed(ADError.videoLoadError);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                // onReward fires only when rewardVerify is true; amount, name, code and message
                // are dropped, so every verified reward looks alike to the listener.
                if (listener != null && rewardVerify) {
                    listener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
        ad.showRewardVideoAd(activityRef.get());
    }

    @Override
    public void destroy() {

    }

}

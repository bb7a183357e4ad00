/*
 * Plays a com.kwad reward video. loadAD turns codeId into a scene and hands the result to a
 * RewardVideoLoadListener built with this wrapper. showAD needs a loaded, enabled ad and a live
 * activity. It maps each playback event onto the listener and then plays the video in the held
 * activity.
 */
package ads;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.error.ADError;

/**
 * 快手激励视频
 */
public class RewardVideoAdWrapper extends BaseRewardVideoAd {

    public KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(Boolean isDownloadApp) {
        // codeId must be a decimal number; Long.parseLong throws NumberFormatException otherwise.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        // The ad arrives asynchronously through RewardVideoLoadListener, which receives this
        // wrapper.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardVideoLoadListener(this));
    }

    @Override
    public void showAD() {
        // Without a loaded, enabled ad or a live activity nothing is shown.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activityRef.get() == null) return;
        // Set just before playing, so each showAD call replaces the previous interaction listener.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                // Dismissing the video page is reported to the listener as onADClosed.
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    // The SDK's code is kept, extra is dropped and the message is a fixed string.
                    listener.onFailed(new ADError(code, "视频播放错误"));
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (listener != null) {
                    // The start of playback counts as onADShow; the end of playback counts as
                    // onVideoComplete.
                    listener.onADShow();
                }
            }

            @Override
            public void onRewardVerify() {
                if (listener != null) {
                    // onReward fires only when the SDK verifies the reward, not when playback
                    // simply ends.
                    listener.onReward();
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(activityRef.get(), null);
    }

    @Override
    public void destroy() {

    }
}

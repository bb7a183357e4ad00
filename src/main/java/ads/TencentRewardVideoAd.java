/*
 * Wraps a RewardVideoAD for the weakly held activity. Each loadAD call builds a new ad from codeId
 * with a TencentRewardVideoListener for this wrapper and starts loading it; isDownloadApp is not
 * used. showAD shows the ad only while hasShown() is false, so one ad plays at most once.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class TencentRewardVideoAd extends BaseRewardVideoAd {

    public RewardVideoAD rewardVideoAd;

    public TencentRewardVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD(Boolean isDownloadApp) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        rewardVideoAd = new RewardVideoAD(activityRef.get(), codeId, new TencentRewardVideoListener(this));
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAD() {
        if (!rewardVideoAd.hasShown()) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void destroy() {

    }

}

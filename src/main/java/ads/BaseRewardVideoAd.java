/*
 * Shared base for reward video adapters, keeping the activity only weakly so a pending ad does not
 * keep it alive, plus the ad unit id and the listener subclasses report to.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseRewardVideoAd implements RewardVideoAd {

    public String codeId;

    public Reference<Activity> activityRef;

    public RewardVideoADListener listener;

    public BaseRewardVideoAd(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    @Override
    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.listener = listener;
    }
}

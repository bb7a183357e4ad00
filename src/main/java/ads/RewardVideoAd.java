package ads;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

/**
 * This is the contract for reward video wrappers: load with a download flag, then show, release
 * and set the listener.
 */
public interface RewardVideoAd {

    void loadAD(Boolean isDownloadApp);

    void showAD();

    void destroy();

    void setRewardVideoADListener(RewardVideoADListener listener);

}

/*
 * Passes a KsLoadManager reward video load result to the owning RewardVideoAdWrapper. An error
 * becomes an ADError built from the code and message, and a successful load stores the first ad on
 * the owner and then fires onADLoaded.
 */
package ads;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.zh.pocket.error.ADError;

import java.util.List;

public class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardVideoAdWrapper owner;

    public RewardVideoLoadListener(RewardVideoAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        // Nothing is reported when the owner has no listener yet.
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(code, msg));
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // Only the first ad is kept. A null or empty list is reported as a failure.
        if (list != null && list.size() > 0) {
            owner.rewardVideoAd = list.get(0);
            if (owner.listener != null) {
                owner.listener.onADLoaded();
            }
        } else if (owner.listener != null) {
            owner.listener.onFailed(ADError.videoLoadFailure);
        }
    }

    /**
     * The reported ad count is ignored.
     */
    @Override
    public void onRequestResult(int adNumber) {

    }
}

/*
 * Relays each reward-video event from the SDK's RewardVideoADListener to the listener held by the
 * TencentRewardVideoAd adapter, one SDK callback to one listener method. Every relay checks the
 * listener for null first, so events arriving while none is set are dropped.
 */
package ads;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.Map;

public class TencentRewardVideoListener implements RewardVideoADListener {
    /**
     * The listener is read from the adapter at every event rather than captured, so replacing it
     * takes effect for later events.
     */
    public final TencentRewardVideoAd adapter;

    public TencentRewardVideoListener(TencentRewardVideoAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADClick() {
        if (adapter.listener != null) adapter.listener.onADClicked();
    }

    @Override
    public void onADClose() {
        if (adapter.listener != null) adapter.listener.onADClosed();
    }

    @Override
    public void onADExpose() {
        if (adapter.listener != null) adapter.listener.onADExposure();
    }

    @Override
    public void onADLoad() {
        if (adapter.listener != null) adapter.listener.onADLoaded();
    }

    @Override
    public void onADShow() {
        if (adapter.listener != null) adapter.listener.onADShow();
    }

    @Override
    public void onError(AdError error) {
        // The SDK's AdError is converted to an ADError carrying the same code and message.
        if (adapter.listener != null)
            adapter.listener.onFailed(new ADError(error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map is not passed on; the listener only learns that a reward occurred.
        if (adapter.listener != null) {
            adapter.listener.onReward();
        }
    }

    @Override
    public void onVideoCached() {
        if (adapter.listener != null) adapter.listener.onVideoCached();
    }

    @Override
    public void onVideoComplete() {
        if (adapter.listener != null) adapter.listener.onVideoComplete();
    }
}

/*
 * Passes a KsLoadManager interstitial load result to the owning InterstitialAdWrapper. An error
 * becomes an ADError failure, and on success the first ad is stored on the owner before onADLoaded
 * fires.
 */
package ads;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zh.pocket.error.ADError;

import java.util.List;

public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    public final InterstitialAdWrapper owner;

    public InterstitialLoadListener(InterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(code, msg));
        }
    }

    /**
     * The reported ad count is ignored.
     */
    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // A null or empty list produces no callback, neither loaded nor failed.
        if (list != null && list.size() > 0) {
            owner.interstitialAd = list.get(0);
            if (owner.listener != null) {
                owner.listener.onADLoaded();
            }
        }
    }
}

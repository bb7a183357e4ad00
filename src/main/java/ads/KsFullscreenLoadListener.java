/*
 * Receives the com.kwad full-screen video load result for a KsFullscreenAd. An error is passed to
 * the owner's listener as an ADError. A non-empty list puts its first ad into owner.ad and then
 * reports onADLoaded.
 */
package ads;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zh.pocket.error.ADError;

import java.util.List;

public class KsFullscreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    public final KsFullscreenAd owner;

    public KsFullscreenLoadListener(KsFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(code, msg));
        }
    }

    /**
     * The request count alone triggers nothing; only the load callback below reports success.
     */
    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Only the first ad is kept; a null or empty list reports nothing.
        if (list != null && list.size() > 0) {
            owner.ad = list.get(0);
            if (owner.listener != null) {
                owner.listener.onADLoaded();
            }
        }
    }
}

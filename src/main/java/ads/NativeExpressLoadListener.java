/*
 * Receives a com.bytedance native express load for a NativeExpressAd. It stores the first returned
 * ad in owner.expressAd and reports onADLoaded. It turns an error code and message into an ADError
 * for the owner's listener.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final NativeExpressAd owner;

    public NativeExpressLoadListener(NativeExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        // The listener is read from the owner at callback time, so one set after the load started
        // is still used.
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(code, msg));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is kept; a null or empty list reports nothing.
        if (ads != null && ads.size() > 0) {
            owner.expressAd = ads.get(0);
            if (owner.listener != null) {
                owner.listener.onADLoaded();
            }
        }
    }
}

/*
 * Relays 广点通 banner callbacks to the owning GdtBannerAd's listener, read at each callback so a
 * listener set after loading still gets events; with no listener the event is dropped. A receive
 * maps to onSuccess, and a no-ad error becomes an ADError carrying the SDK's code and message.
 */
package ads;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

public class GdtBannerListener implements UnifiedBannerADListener {

    public final GdtBannerAd gdtAdAdapter;

    public GdtBannerListener(GdtBannerAd gdtAdAdapter) {
        this.gdtAdAdapter = gdtAdAdapter;
    }

    @Override
    public void onNoAD(AdError adError) {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onADReceive() {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onSuccess();
        }
    }

    @Override
    public void onADExposure() {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onADExposure();
        }
    }

    @Override
    public void onADClosed() {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onADClosed();
        }
    }

    @Override
    public void onADClicked() {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onADClicked();
        }
    }


    /**
     * Leaving the application is not forwarded to the listener.
     */
    @Override
    public void onADLeftApplication() {

    }
}

/*
 * Relays 广点通 splash callbacks to the owning GdtSplashAd's listener: dismiss, click and countdown
 * ticks pass straight through, and a no-ad error becomes an ADError carrying the SDK's code and
 * message.
 */
package ads;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * 广点通开屏广告的监听器
 */
public class GdtSplashListener implements SplashADListener {

    public final GdtSplashAd gdtAdAdapter;

    public GdtSplashListener(GdtSplashAd gdtAdAdapter) {
        this.gdtAdAdapter = gdtAdAdapter;
    }

    @Override
    public void onADDismissed() {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onADDismissed();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    /**
     * Presentation, exposure and the load callback are not forwarded, so the listener learns of
     * the splash only through clicks, ticks, dismissal or failure.
     */
    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onADClicked();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (gdtAdAdapter.listener != null) {
            gdtAdAdapter.listener.onADTick(millisUntilFinished);
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long l) {

    }
}

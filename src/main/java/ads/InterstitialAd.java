package ads;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

/**
 * This is the common contract for interstitial wrappers: load with a download flag, then show,
 * close and release.
 */
public interface InterstitialAd {

    void load(Boolean isDownloadApp);

    void showAD();

    void destroy();

    void close();

    void setInterstitialADListener(InterstitialADListener listener);

}

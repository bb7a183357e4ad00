/*
 * Shows a 广点通 banner inside a caller's container: loadAD tears down the earlier banner, places a
 * new one full-width in the container and starts its load, while GdtBannerListener relays the
 * SDK's events to the listener.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 广点通 banner 广告位
 */
public class GdtBannerAd extends BaseAd {

    public UnifiedBannerView banner;

    public GdtBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void destroy() {
        if (banner != null) {
            banner.destroy();
        }
    }


    @Override
    public void loadAD(final ViewGroup viewGroup, final Boolean isDownloadApp) {
        if (activityRef.get() == null) return;
        // Each load destroys the earlier banner before it builds a new one.
        destroy();
        banner = new UnifiedBannerView(activityRef.get(), placementId, new GdtBannerListener(this));
        viewGroup.removeAllViews();
        // Height is the screen width divided by 6.4, truncated to an int, so a 1080 px wide screen
        // gives a banner 168 px high.
        viewGroup.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AdSizeUtil.getScreenWidth(AppContext.getContext()) / 6.4)));
        banner.loadAD();
    }
}

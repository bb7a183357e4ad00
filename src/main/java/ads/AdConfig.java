package ads;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.api.bean.ConfigResponseBean;

/**
 * 广告配置
 */
public class AdConfig {

    /**
     * Starts from the config cached under "ad_config" at the last start, null if there is none.
     */
    public static ConfigResponseBean config = new Gson().fromJson(SpHolder.getInstance().prefs.getString("ad_config", null), ConfigResponseBean.class);

    /**
     * The app id the config gives for a source, null if it gives none.
     */
    public static String getAppId(int source) {
        if (config != null && config.getAdSource() != null) {
            for (ConfigResponseBean.AdSourceDTO adSource : config.getAdSource()) {
                if (adSource.getSource() != null && adSource.getSource() == source) {
                    return adSource.getAppId();
                }
            }
        }
        return null;
    }

    /**
     * The source's own placement id for an ad id, null if the config has none.
     */
    public static String getPlacementId(String adsenseId, int source) {
        if (config != null && config.getAd() != null) {
            for (ConfigResponseBean.AdDTO ad : config.getAd()) {
                if (ad.getSource() != null && ad.getSource() == source && TextUtils.equals(ad.getId(), adsenseId)) {
                    return ad.getSourceId();
                }
            }
        }
        return null;
    }
}

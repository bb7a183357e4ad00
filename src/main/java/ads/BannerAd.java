package ads;

import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

/**
 * 横幅广告
 */
public interface BannerAd {

    /**
     * 加载广告
     *
     * @param viewGroup 广告容器
     * @param isDownloadApp 是否下载应用
     */
    void loadAD(ViewGroup viewGroup, Boolean isDownloadApp);

    /**
     * The implementations here check for null before every callback.
     */
    void setBannerADListener(BannerADListener listener);

    /**
     * Releases the SDK objects created by loadAD.
     */
    void destroy();

}

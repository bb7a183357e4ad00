package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

/**
 * The contract for full-screen video wrappers: load with a download flag, show in an activity,
 * release and set the listener.
 */
public interface FullscreenAd {

    void loadAD(Boolean isDownloadApp);

    void showAD(Activity activity);

    void destroy();

    void setFullscreenVideoADListener(FullscreenVideoADListener listener);
}

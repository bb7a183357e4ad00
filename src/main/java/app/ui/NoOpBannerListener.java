/*
 * Banner ad listener that only logs load failures under the "banner" tag. Every other callback is
 * empty, and the activity argument is not kept.
 */
package app.ui;

import android.util.Log;

import cn.dornera.ambientlight.MainActivity;

import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.error.ADError;

public class NoOpBannerListener implements BannerADListener {

    public NoOpBannerListener(MainActivity activity) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(ADError s) {
        Log.e("banner", s.toString());
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
    }
}

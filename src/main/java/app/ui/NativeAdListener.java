/*
 * Native ad callbacks for MainActivity: shows the ad once it has loaded, logs failures and counts
 * ad clicks.
 */
package app.ui;

import android.content.SharedPreferences;
import android.util.Log;

import cn.dornera.ambientlight.MainActivity;

import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.error.ADError;

import app.dialog.AppPreferences;

public class NativeAdListener implements NativeADListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(ADError adError) {
        Log.e("NativeAD", adError.toString());
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded() {
        activity.nativeAd.show();
    }

    @Override
    public void onADClicked() {
        MainActivity activity = this.activity;
        activity.clickCount += 1;//点击+1
        // Each click count is stored under "clickcount". apply() updates the preferences in memory
        // at once and writes to disk asynchronously.
        AppPreferences appPreferences = AppPreferences.getInstance(activity.appContext);
        int clickCount = this.activity.clickCount;
        SharedPreferences.Editor editor = appPreferences.prefs.edit();
        editor.putInt("clickcount", clickCount);
        editor.apply();
        // From the fourth click on, the banner ad is destroyed. bannerAd is not cleared
        // afterwards, so each later click calls destroy again on the same object.
        if (this.activity.clickCount >= 4) {//点击次数达到4次时销毁banner广告
            BannerAD bannerAd = this.activity.bannerAd;
            if (bannerAd != null) {//banner广告不为空
                bannerAd.destroy();//销毁banner广告
            }
        }
    }

    @Override
    public void onADClosed() {

    }
}

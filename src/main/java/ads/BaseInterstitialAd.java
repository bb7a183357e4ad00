/*
 * Shared base for interstitial adapters: keeps the activity only through a weak reference, plus
 * the ad unit id and the listener that subclasses' SDK callbacks forward events to after their own
 * null checks.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseInterstitialAd implements InterstitialAd {

    public Reference<Activity> activityRef;

    public String codeId;

    public InterstitialADListener listener;

    public BaseInterstitialAd(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    @Override
    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }
}

/*
 * Splash adapter that builds a KsScene from placementId and asks the SDK load manager to load a
 * splash ad, passing results to a KsSplashAdListener bound to this adapter and the container.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class KsSplashAdapter extends BaseAdAdapter {
    public KsSplashAdapter(Activity activity, String codeId) {
        super(activity, codeId);
    }


    @Override
    public void show(ViewGroup container, Boolean isDownloadApp) {
        // Without an activity, show does nothing and no callback fires.
        if (activityRef != null && activityRef.get() != null) {
            // placementId must parse as a long. Otherwise NumberFormatException is thrown before any
            // load.
            KsScene scene = new KsScene.Builder(Long.parseLong(placementId)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene,new KsSplashAdListener(this,container));
        }
    }
}

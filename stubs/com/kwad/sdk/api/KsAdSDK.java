// Stand-in for the Kuaishou (快手 / com.kwad) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class KsAdSDK {

    /**
     * The app id of the last init; loads fail while it is empty.
     */
    public static String appId;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    /**
     * The ad every load delivers: a plain "Ad" text on a solid background.
     */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}

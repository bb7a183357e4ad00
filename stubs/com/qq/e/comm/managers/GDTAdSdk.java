// Stand-in for the Tencent GDT (广点通 / com.qq.e) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {

    /**
     * The app id of the last init; loads fail while it is empty.
     */
    public static String appId;

    public static final AdError NOT_STARTED = new AdError(4001, "sdk not started");

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean isStarted() {
        return !TextUtils.isEmpty(appId);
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

// Stand-in for the bytedance (Pangle / 穿山甲) ad network SDK: only the members the app calls, serving
// one plain placeholder ad per load while the SDK is started with an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {

    /**
     * The app id of the last init; loads fail while it is empty.
     */
    public static String appId;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        appId = config.appId;
        if (TextUtils.isEmpty(appId)) {
            callback.fail(4000, "app id is empty");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

// Stand-in for the Tencent GDT (广点通 / com.qq.e) ad network SDK: only the members the app calls,
// serving one plain placeholder ad per load while the SDK is started with an app id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);
    }

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Delivers one ad, whatever the count asked for.
     */
    public void loadAD(int count) {
        if (!GDTAdSdk.isStarted()) {
            listener.onNoAD(GDTAdSdk.NOT_STARTED);
            return;
        }
        listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, listener)));
    }
}

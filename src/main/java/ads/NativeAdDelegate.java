package ads;

import com.zh.pocket.ads.nativ.NativeADListener;

/**
 * The contract for native ads: load, show into the container, release and set the listener.
 */
public interface NativeAdDelegate {

    void loadAD();

    void show();

    void destroy();

    void setNativeADListener(NativeADListener listener);
}

package ads;

import android.content.Context;

/**
 * Screen sizes for the ad slots, in pixels or dp.
 */
public class AdSizeUtil {

    public static float pxToDp(int px) {
        return px / AppContext.getContext().getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenWidthDp() {
        return pxToDp(getScreenWidth(AppContext.getContext()));
    }

    public static float getScreenHeightDp() {
        return pxToDp(AppContext.getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * The express video view takes the whole screen.
     */
    public static float getExpressWidth() {
        return getScreenWidthDp();
    }

    public static float getExpressHeight() {
        return getScreenHeightDp();
    }
}

package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarHelper {

    /**
     * Lets the screen draw under a transparent status bar and gives bar, the strip at the top of
     * the screen, the status bar's height so the content below it stays clear. Type 1 asks for
     * dark status bar icons (API 23+), for the screens' light title bars.
     */
    public static void setStatusBar(LinearLayout bar, Activity activity, int type) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (type == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(flags);
        int heightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.height = heightId > 0 ? activity.getResources().getDimensionPixelSize(heightId) : 0;
        bar.setLayoutParams(params);
    }
}

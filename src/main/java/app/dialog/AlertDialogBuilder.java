/*
 * Builds a popup dialog from an inflated layout that is sized to three quarters of the screen
 * width. The constructor captures the context and the default display, and create() must then be
 * called before any view field or the dialog field is used, since it fills them in. Every section
 * starts hidden, so callers show only the title, message, buttons or divider they configure. The
 * button listener classes read the dialog field to close it after a tap.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dornera.ambientlight.R;

public class AlertDialogBuilder {
    public Activity activity;
    @SuppressLint("StaticFieldLeak")
    public static AlertDialogBuilder instance;

    public LinearLayout container;
    public Button positiveButton;
    public Button negativeButton;
    public TextView titleView, messageView;
    public ImageView dividerView;

    public Context context;

    public Display display;
    public Dialog dialog;
    public boolean canceledOnTouchOutside = false;
    public boolean hasTitle = false;
    public boolean isShowing = false;
    public boolean isCancelable = false;
    public boolean showTitle, showMessage, showPositive, showNegative;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The cast throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If no window manager is returned, display stays null and create() cannot measure the
        // width.
        if (windowManager != null)
            this.display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_alertdialog, null);
        this.container = view.findViewById(R.id.lLayout_bg);
        this.titleView = view.findViewById(R.id.txt_title_alert);
        this.titleView.setVisibility(View.GONE);
        this.messageView = view.findViewById(R.id.txt_msg);
        this.messageView.setVisibility(View.GONE);
        this.negativeButton = view.findViewById(R.id.btn_neg);
        this.negativeButton.setVisibility(View.GONE);
        this.positiveButton = view.findViewById(R.id.btn_pos);
        this.positiveButton.setVisibility(View.GONE);
        this.dividerView = view.findViewById(R.id.img_line);
        this.dividerView.setVisibility(View.GONE);
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        // Taps outside the dialog do not close it.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setContentView(view);
        double width = this.display.getWidth();
        // For a 1080-pixel-wide display the panel is (int)(1080 × 0.75) = 810 pixels wide, and its
        // height follows its content.
        this.container.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.75D), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

}

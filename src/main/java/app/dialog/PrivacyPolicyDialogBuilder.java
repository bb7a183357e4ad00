/*
 * Builds the privacy policy popup from its own layout and sizes it like the AlertDialogBuilder
 * dialog, at three quarters of the screen width. The constructor records the context and the
 * display. create() inflates the views and makes the Dialog, and it must run before the policy
 * listeners, which dismiss that dialog without checking it. The title, the message and both
 * buttons start hidden, while the link view keeps its layout visibility so that callers can fill
 * it with linkText spans such as ClickableLinkSpan.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dornera.ambientlight.R;

public class PrivacyPolicyDialogBuilder {
    public Activity activity;
    public static PrivacyPolicyDialogBuilder instance;
    public SpannableStringBuilder linkText;
    public LinearLayout container;
    public Button positiveButton;
    public Button negativeButton;
    public TextView titleView, messageView, linkView;

    public Context context;

    public Display display;
    public Dialog dialog;
    public boolean canceledOnTouchOutside = false;
    public boolean hasTitle = false;
    public boolean isShowing = false;
    public boolean isCancelable = false;
    public boolean showTitle, showMessage, showPositiveButton, showNegativeButton;

    public PrivacyPolicyDialogBuilder(Context context){
        this.context = context;
        // A context that is not an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        WindowManager windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null){
            this.display = windowManager.getDefaultDisplay();
        }
    }

    public PrivacyPolicyDialogBuilder create(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.privacy_policy_layout, null);
        // Each create() call starts linkText empty, discarding any spans added before.
        linkText = new SpannableStringBuilder();
        this.container = view.findViewById(R.id.lLayout_bg);
        this.titleView = view.findViewById(R.id.txt_title_alert);
        this.titleView.setVisibility(View.GONE);
        this.messageView = view.findViewById(R.id.txt_msg);
        this.messageView.setVisibility(View.GONE);
        this.linkView = view.findViewById(R.id.txt_url);
        this.negativeButton = view.findViewById(R.id.btn_neg);
        this.negativeButton.setVisibility(View.GONE);
        this.positiveButton = view.findViewById(R.id.btn_pos);
        this.positiveButton.setVisibility(View.GONE);
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        // Touching outside the dialog does not close it.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setContentView(view);
        double width = this.display.getWidth();
        // A 720-pixel display width gives (int)(720 × 0.75) = 540 pixels for the panel.
        this.container.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.75D), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }


}

/*
 * Launch screen that reads the isFirstInstall flag from the private "config" preferences. When the
 * flag is true or absent, it fills the shared PrivacyPolicyDialogBuilder with a title, a message,
 * a partly clickable link line and agree and disagree buttons, sets which parts are visible and
 * shows the dialog; otherwise it starts MainActivity and finishes. The builder lives in a static
 * instance that onDestroy clears, and the button actions go to callback objects created with this
 * activity.
 */
package cn.dornera.ambientlight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ClickableLinkSpan;
import app.dialog.PolicyButtonListener;
import app.dialog.PolicyConfirmListener;
import app.dialog.PolicyDismissListener;
import app.dialog.PrivacyPolicyDialogBuilder;

import app.ui.AgreeCallback;
import app.ui.PrivacyLinkClickListener;
import app.ui.ResourceTextSetter;
import app.ui.SplashSkipClickListener;

/** 启动界面，首次安装时显示隐私政策对话框 */
public class SplashActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Points at PrivacyPolicyDialogBuilder.instance once onCreate has fetched or created it.
     */
    public PrivacyPolicyDialogBuilder privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Immersive sticky mode hides the navigation bar; a swipe from the edge brings it back
        // only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);//获取preference对象
        editor = preferences.edit();

        // The default is true, so a fresh install with no stored value shows the dialog, and only
        // a stored false skips straight to MainActivity.
        if (preferences.getBoolean("isFirstInstall", true) ) {
            // create() runs before the builder is published to instance, so a reader never sees a
            // builder that is not set up. The builder is created with this activity, which is why
            // onDestroy clears it.
            if (privacyDialog == null) {
                // 双重检查创建单例对话框
                if (PrivacyPolicyDialogBuilder.instance == null) {
                    synchronized (PrivacyPolicyDialogBuilder.class) {
                        if (PrivacyPolicyDialogBuilder.instance == null) {
                            PrivacyPolicyDialogBuilder created = new PrivacyPolicyDialogBuilder(this);
                            created.create();
                            PrivacyPolicyDialogBuilder.instance = created;
                        }
                    }
                }
                privacyDialog = PrivacyPolicyDialogBuilder.instance;
            }

            PrivacyPolicyDialogBuilder policyDialog = privacyDialog;
            String title = getResources().getString(R.string.privacy_policy_title);
            // The show flags set in this block are read by the visibility checks further down, so
            // each must be set before those checks run.
            policyDialog.showTitle = true;
            // An empty resource string falls back to a default resource set through
            // ResourceTextSetter on the builder's context; the message, the link text and both
            // buttons repeat this pattern.
            if ("".equals(title)) {
                ResourceTextSetter.setText(policyDialog.context, R.string.title, policyDialog.titleView);
            } else {
                policyDialog.titleView.setText(title);
            }
            policyDialog.titleView.setTextSize(16.0F);

            String message = getResources().getString(R.string.privacy_policy_content);
            policyDialog.showMessage = true;
            if ("".equals(message)) {
                ResourceTextSetter.setText(policyDialog.context, R.string.text, policyDialog.messageView);
            } else {
                policyDialog.messageView.setText(message);
            }
            policyDialog.messageView.setTextColor(Color.parseColor("#555555"));
            policyDialog.messageView.setTextSize(14.0F);
            // Cancelable means the back key can dismiss the dialog without either button being
            // pressed.
            policyDialog.dialog.setCancelable(true);

            String linkMessage = getResources().getString(R.string.privacy_msg1);
            PrivacyLinkClickListener linkListener = new PrivacyLinkClickListener(this);
            policyDialog.showMessage = true;
            if ("".equals(linkMessage)) {
                ResourceTextSetter.setText(policyDialog.context, R.string.text, policyDialog.linkView);
            } else {
                policyDialog.linkView.setText(linkMessage);
            }
            policyDialog.linkView.setTextColor(Color.parseColor("#555555"));
            policyDialog.linkView.setTextSize(14.0F);
            // linkText is appended to, not replaced, so anything it already holds stays ahead of
            // this message and shifts where the span below lands.
            policyDialog.linkText.append(linkMessage);
            // 第9到15个字符作为可点击的链接
            ClickableLinkSpan linkSpan = new ClickableLinkSpan(policyDialog, linkListener);
            // The end index is exclusive, so the span covers indices 9 to 14, which is six
            // characters; linkText must be at least 15 characters long or setSpan throws
            // IndexOutOfBoundsException.
            policyDialog.linkText.setSpan(linkSpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyDialog.linkView.setText(policyDialog.linkText);
            // LinkMovementMethod passes taps on to the clickable span, and a highlight color of 0
            // is fully transparent, so a tap leaves no colored box.
            policyDialog.linkView.setMovementMethod(LinkMovementMethod.getInstance());
            policyDialog.linkView.setHighlightColor(0);

            String agreeText = getResources().getString(R.string.agreeandcontinuance);
            AgreeCallback agreeCallback = new AgreeCallback(this);
            policyDialog.showPositiveButton = true;
            if ("".equals(agreeText)) {
                policyDialog.positiveButton.setText(policyDialog.context.getResources().getString(R.string.ensure));
            } else {
                policyDialog.positiveButton.setText(agreeText);
            }
            // Agreeing goes through PolicyConfirmListener, which gets the builder and the
            // AgreeCallback; disagreeing below goes through PolicyButtonListener with the skip
            // listener.
            policyDialog.positiveButton.setOnClickListener(new PolicyConfirmListener(policyDialog, agreeCallback));

            String disagreeText = getResources().getString(R.string.notagree);
            SplashSkipClickListener skipListener = new SplashSkipClickListener(this);
            policyDialog.showNegativeButton = true;
            if ("".equals(disagreeText)) {
                policyDialog.negativeButton.setText(policyDialog.context.getResources().getString(R.string.cancel));
            } else {
                policyDialog.negativeButton.setText(disagreeText);
            }
            policyDialog.negativeButton.setOnClickListener(new PolicyButtonListener(policyDialog, skipListener));

            // All four show flags are set to true above, so only three checks take effect: the
            // title check, the message check and the two-button case. They make the title and
            // message visible and give the buttons the left and right backgrounds; the other
            // branches matter only if a flag is changed.
            if (!policyDialog.showTitle && !policyDialog.showMessage) {
                ResourceTextSetter.setText(policyDialog.context, R.string.prompt, policyDialog.titleView);
                policyDialog.titleView.setVisibility(View.VISIBLE);
            }
            if (policyDialog.showTitle) {
                policyDialog.titleView.setVisibility(View.VISIBLE);
            }
            if (policyDialog.showMessage) {
                policyDialog.messageView.setVisibility(View.VISIBLE);
            }
            if (!policyDialog.showPositiveButton && !policyDialog.showNegativeButton) {
                policyDialog.positiveButton.setText(policyDialog.context.getResources().getString(R.string.ensure));
                policyDialog.positiveButton.setVisibility(View.VISIBLE);
                policyDialog.positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
                policyDialog.positiveButton.setOnClickListener(new PolicyDismissListener(policyDialog));
            }
            if (policyDialog.showPositiveButton && policyDialog.showNegativeButton) {
                policyDialog.positiveButton.setVisibility(View.VISIBLE);
                policyDialog.positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
                policyDialog.negativeButton.setVisibility(View.VISIBLE);
                policyDialog.negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            }
            if (policyDialog.showPositiveButton && !policyDialog.showNegativeButton) {
                policyDialog.positiveButton.setVisibility(View.VISIBLE);
                policyDialog.positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            }
            if (!policyDialog.showPositiveButton && policyDialog.showNegativeButton) {
                policyDialog.negativeButton.setVisibility(View.VISIBLE);
                policyDialog.negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            }
            // The dialog is shown only while the builder's activity is not finishing, because a
            // window cannot be added for an activity that is going away.
            if (!policyDialog.activity.isFinishing()) {
                Dialog shownDialog = policyDialog.dialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
            }
        }else {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);

            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also runs for returning users, for whom no builder was created, and it leaves the
        // next onCreate to build a fresh one.
        PrivacyPolicyDialogBuilder.instance = null;
    }
}

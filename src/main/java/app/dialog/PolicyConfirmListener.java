/*
 * Forwards a tap to the given handler and then closes the privacy policy dialog; it acts the same
 * as PolicyButtonListener.
 */
package app.dialog;

import android.view.View;

public class PolicyConfirmListener implements View.OnClickListener{
    public final PrivacyPolicyDialogBuilder policyBuilder;
    public final View.OnClickListener listener;

    public PolicyConfirmListener(PrivacyPolicyDialogBuilder policyBuilder, View.OnClickListener listener) {
        this.policyBuilder = policyBuilder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The handler runs first, so it can still read the dialog's views before the dialog
        // closes.
        listener.onClick(v);
        this.policyBuilder.dialog.dismiss();
    }
}

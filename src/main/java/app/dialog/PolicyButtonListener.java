/*
 * Runs a wrapped click handler and then dismisses the PrivacyPolicyDialogBuilder's dialog.
 */
package app.dialog;

import android.view.View;

public class PolicyButtonListener implements View.OnClickListener{
    public final PrivacyPolicyDialogBuilder policyBuilder;
    public final View.OnClickListener listener;

    public PolicyButtonListener(PrivacyPolicyDialogBuilder policyBuilder, View.OnClickListener listener) {
        this.policyBuilder = policyBuilder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        // The dialog must already exist, so create() has to run before this listener fires.
        this.policyBuilder.dialog.dismiss();
    }
}

/*
 * Closes the privacy policy dialog on a tap and runs no other handler; create() must have built
 * the dialog first.
 */
package app.dialog;

import android.view.View;

public class PolicyDismissListener implements View.OnClickListener{
    public final PrivacyPolicyDialogBuilder policyBuilder;

    public PolicyDismissListener(PrivacyPolicyDialogBuilder policyBuilder){
        this.policyBuilder = policyBuilder;
    }

    @Override
    public void onClick(View view) {
        this.policyBuilder.dialog.dismiss();
    }
}

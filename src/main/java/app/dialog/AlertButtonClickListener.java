/*
 * Wraps a click listener so that a button tap first runs the caller's handler and then closes the
 * dialog held by the given AlertDialogBuilder.
 */
package app.dialog;

import android.view.View;

public class AlertButtonClickListener implements View.OnClickListener{
    public final AlertDialogBuilder dialogBuilder;
    public final View.OnClickListener listener;

    public AlertButtonClickListener(AlertDialogBuilder dialogBuilder, View.OnClickListener mListener) {
        this.dialogBuilder = dialogBuilder;
        this.listener = mListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
        // The dialog stays null until create() has run, so this check skips dismissal before then.
        if (this.dialogBuilder.dialog != null) {
            this.dialogBuilder.dialog.dismiss();
        }
    }
}

/*
 * Runs a wrapped click handler, then dismisses the builder's dialog if one has been created; it
 * behaves the same as AlertButtonClickListener.
 */
package app.dialog;

import android.view.View;

public class AlertButtonListener implements View.OnClickListener{
    public final AlertDialogBuilder dialogBuilder;
    public final View.OnClickListener listener;

    public AlertButtonListener(AlertDialogBuilder dialogBuilder, View.OnClickListener mListener) {
        this.dialogBuilder = dialogBuilder;
        this.listener = mListener;
    }

    @Override
    public void onClick(View view) {
        // The handler runs before dismissal, so it still sees the dialog open.
        this.listener.onClick(view);
        if (this.dialogBuilder.dialog != null) {
            this.dialogBuilder.dialog.dismiss();
        }
    }
}

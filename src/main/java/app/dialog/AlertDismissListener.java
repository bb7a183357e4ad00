/*
 * Closes the given AlertDialogBuilder's dialog on a tap without running any other handler; nothing
 * happens before create() has made the dialog.
 */
package app.dialog;

import android.view.View;

public class AlertDismissListener implements View.OnClickListener{
    public final AlertDialogBuilder dialogBuilder;

    public AlertDismissListener(AlertDialogBuilder dialogBuilder){
        this.dialogBuilder = dialogBuilder;
    }
    @Override
    public void onClick(View view){
        if (this.dialogBuilder.dialog != null) {
            this.dialogBuilder.dialog.dismiss();
        }
    }
}

/*
 * Click listener that dismisses the dialog given at construction, whatever view was clicked.
 */
package goodluck;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{
    private final Dialog dialog;

    public DismissDialogListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}

/*
 * On dismissal, removes the dialog with the stored id from the activity, so the next showDialog
 * with that id builds a fresh dialog instead of reusing the cached one.
 */
package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.activities.TabSend;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
    private TabSend activity;

    private final int dialogId;

    public DialogDismissListener(TabSend activity, int id)
    {
        this.activity = activity;
        this.dialogId = id;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.removeDialog(dialogId);
    }
}

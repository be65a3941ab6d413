/*
 * Execute button of the past-task dialog: it only restarts the planner, leaving the restored tasks
 * untouched, unlike the delete choice, which processes them first.
 */
package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.services.Planner;

final class ExecutePastTasksListener implements DialogInterface.OnClickListener
{
    private DatabaseRestoreListener restoreListener;

    ExecutePastTasksListener(DatabaseRestoreListener restoreListener)
    {
        this.restoreListener = restoreListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Planner.start(restoreListener.preferences);
    }
}

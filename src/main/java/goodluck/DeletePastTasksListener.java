/*
 * Delete button of the past-task dialog from DatabaseRestoreListener: it runs processAllActions on
 * the database, then restarts the planner that was stopped before the restore.
 */
package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.services.Planner;

final class DeletePastTasksListener implements DialogInterface.OnClickListener
{
    private DatabaseRestoreListener restoreListener;

    DeletePastTasksListener(DatabaseRestoreListener restoreListener)
    {
        this.restoreListener = restoreListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        FlowDatabase.getInstance(restoreListener.preferences).processAllActions();
        Planner.start(restoreListener.preferences);
    }
}

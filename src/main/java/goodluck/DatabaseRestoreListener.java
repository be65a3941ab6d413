/*
 * Restores the database from a backup on external storage when the dialog button is pressed. It
 * stops the planner, closes the shared database, copies the backup over the database file with a
 * channel transfer and toasts the result. It then checks the active task and either asks whether
 * past-due tasks are deleted or executed, or restarts the planner at once. The preferences field
 * is package-visible so the two follow-up listeners can reach it.
 */
package goodluck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Preferences;
import com.sybetro.smsflow.services.Planner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class DatabaseRestoreListener implements DialogInterface.OnClickListener
{
    private final AlertDialog.Builder dialogBuilder;

    public DatabaseRestoreListener(Preferences preferences, AlertDialog.Builder dialogBuilder)
    {
        this.preferences = preferences;
        this.dialogBuilder = dialogBuilder;
    }

    final Preferences preferences;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The planner is stopped before the file is replaced. DeletePastTasksListener and
        // ExecutePastTasksListener start it again, or the end of this method when nothing is past due.
        Planner.stop(this.preferences);
        Context context = this.preferences;
        try
        {
            // Closed before the file is overwritten so the copy does not run under an open
            // connection.
            FlowDatabase.closeInstance();
            // The backup name is the database name plus .db at the external storage root; the live
            // file path adds no extension.
            File backupFile = new File(Environment.getExternalStorageDirectory(), FlowDatabase.getName() + ".db");
            File databaseFile = context.getDatabasePath(FlowDatabase.getName());
            if ( !backupFile.exists())
            {
                Toast.makeText(context, context.getString(R.string.File_not_found, backupFile.getAbsolutePath()), Toast.LENGTH_LONG).show();
            } else
            {
                if ( !databaseFile.exists())
                {
                    databaseFile.createNewFile();
                }
                FileInputStream fileInputStream = new FileInputStream(backupFile);
                FileOutputStream fileOutputStream = new FileOutputStream(databaseFile);
                FileChannel src = fileInputStream.getChannel(),
                        dst = fileOutputStream.getChannel();
                // The output stream truncated the old file when opened, so the file then holds
                // only what is transferred from the backup.
                dst.transferFrom(src, 0L, src.size());
                src.close();
                dst.close();
                fileInputStream.close();
                fileOutputStream.close();
                Toast.makeText(context, context.getString(R.string.Sqlite_restored), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Throwable e)
        {
            // Any failure in closing, opening or copying only shows an error toast; the past-due
            // check below still runs.
            Toast.makeText(context, context.getString(R.string.Error), Toast.LENGTH_SHORT).show();
        }

        // ask what to do with tasks whose time passed in the restored database
        ScheduledTask activeTask = FlowDatabase.getInstance(preferences).getActiveAction();
        if (activeTask != null && activeTask.isPastDue())
        {
            dialogBuilder.setMessage(preferences.getString(R.string.Ask_restore_execute_past_tasks));
            dialogBuilder.setPositiveButton(preferences.getString(R.string.Delete_them), new DeletePastTasksListener(this));
            dialogBuilder.setNegativeButton(preferences.getString(R.string.Execute_them), new ExecutePastTasksListener(this));
            dialogBuilder.show();
        }
        else
        {
            Planner.start(preferences);
        }
    }

}

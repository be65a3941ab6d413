/*
 * Dialog button that restarts Main by launching a new instance and finishing the current one; a
 * failure in either step shows an error toast instead.
 */
package goodluck;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Main;

public final class RestartMainListener implements DialogInterface.OnClickListener
{
    private Main activity;

    public RestartMainListener(Main activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        try
        {
            activity.startActivity(new Intent(activity, Main.class));
            activity.finish();
        }
        catch (Throwable e)
        {
            Toast.makeText(activity, R.string.Error, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Positive answer of the rate dialog: it stores application_like as true, shows a rate request
 * toast and opens the app's Play Store page, built from the package name.
 */
package goodluck;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Main;

public final class RateAppClickListener implements DialogInterface.OnClickListener
{
    private Main activity;
    
    private final SharedPreferences.Editor editor;

    public RateAppClickListener(Main activity, SharedPreferences.Editor editor)
    {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        editor.putBoolean("application_like", true);
        // The flag is committed before the store launch, so it is saved even if startActivity
        // fails.
        editor.commit();
        Toast.makeText(activity, activity.getString(R.string.Request_application_rate), Toast.LENGTH_LONG).show();
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        catch (Throwable e)
        {
            // E.g. when no app can handle the view intent, the user sees only this error toast.
            Toast.makeText(activity, R.string.Error, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Negative answer of the rate dialog: it stores application_like as false and commits it at once.
 */
package goodluck;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RateAppDeclineListener implements DialogInterface.OnClickListener
{
    private final SharedPreferences.Editor editor;

    public RateAppDeclineListener(SharedPreferences.Editor editor)
    {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        editor.putBoolean("application_like", false);
        editor.commit();
    }
}

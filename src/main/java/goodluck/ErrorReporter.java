package goodluck;

import android.util.Log;

/**
 * Writes errors that the app catches and carries on after to the log.
 */
public final class ErrorReporter
{
	public static void report(Throwable t)
	{
		Log.e("SMSFlow", String.valueOf(t.getMessage()), t);
	}
}

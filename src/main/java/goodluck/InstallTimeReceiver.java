/*
 * Records in default shared preferences when the app was first installed and last updated, either
 * when called directly or when a broadcast names this package.
 */
package goodluck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public final class InstallTimeReceiver extends BroadcastReceiver {
	public static void recordInstallAndUpdateDates(Context context) {
		long now = Calendar.getInstance().getTimeInMillis();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		// InstallDate is written only once, while UpdateDate takes the current time on each call.
		if (!prefs.contains("InstallDate"))
			editor.putLong("InstallDate", now);
		editor.putLong("UpdateDate", now);
		editor.commit();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Only broadcasts whose data string ends with this app's package name trigger the update.
		if (intent.getDataString().endsWith(context.getPackageName())) {
			recordInstallAndUpdateDates(context);
		}
	}
}

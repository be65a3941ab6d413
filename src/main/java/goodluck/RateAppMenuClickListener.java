/*
 * Shows a Yes/No dialog for the rate-app menu item. Both answers share one preferences editor, and
 * Yes also gets the activity cast to Main.
 */
package goodluck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Main;

/**
 * Asks whether the user likes the app; the answer is stored as "application_like".
 */
final class RateAppMenuClickListener implements MenuItem.OnMenuItemClickListener
{
	private final Activity activity;

	RateAppMenuClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		// Nothing is written here; the one editor is handed to both button listeners, which store
		// the answer.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.Ask_rate_app);
		// The cast ties this listener to Main; from any other activity a click throws
		// ClassCastException.
		builder.setPositiveButton(R.string.Yes, new RateAppClickListener((Main) activity, editor));
		builder.setNegativeButton(R.string.No, new RateAppDeclineListener(editor));
		builder.show();
		return true;
	}
}

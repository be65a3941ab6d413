/*
 * Dialog click handler that, for any button, calls clearSent on the FlowDatabase returned by
 * getInstance, with the History activity as context.
 */
package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.activities.History;

public final class ClearSentClickListener implements DialogInterface.OnClickListener
{
    private History history;

	public ClearSentClickListener(History history)
	{
		this.history = history;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		FlowDatabase db = FlowDatabase.getInstance(this.history);
		db.clearSent();
	}
}

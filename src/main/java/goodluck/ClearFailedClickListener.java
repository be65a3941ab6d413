/*
 * Dialog click handler that, for any button, calls clearFailed on the FlowDatabase returned by
 * getInstance, with the History activity as context.
 */
package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.activities.History;

public final class ClearFailedClickListener implements DialogInterface.OnClickListener
{
    private History history;

	public ClearFailedClickListener(History history)
	{
		this.history = history;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		FlowDatabase db = FlowDatabase.getInstance(this.history);
		db.clearFailed();
	}
}

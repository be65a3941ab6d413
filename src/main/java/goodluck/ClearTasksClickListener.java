package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.activities.Tasks;
import com.sybetro.smsflow.services.Planner;

/**
 * "Yes" of the clear question: deletes every task; the Planner then finds none and stops.
 */
public final class ClearTasksClickListener implements DialogInterface.OnClickListener
{
    private Tasks tasks;

	public ClearTasksClickListener(Tasks tasks)
	{
		this.tasks = tasks;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		FlowDatabase.getInstance(this.tasks).clearActionsAndRecipients();
		Planner.start(this.tasks);
	}
}

package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.activities.Tasks;
import com.sybetro.smsflow.services.Planner;

/**
 * "Yes" of the remove question: deletes the task and lets the Planner pick the next one.
 */
public final class RemoveTaskClickListener implements DialogInterface.OnClickListener
{
    private Tasks tasks;
    private final ScheduledTask task;

	public RemoveTaskClickListener(Tasks tasks, ScheduledTask task)
	{
		this.tasks = tasks;
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		FlowDatabase.getInstance(this.tasks).deleteAction(this.task);
		Planner.start(this.tasks);
	}
}

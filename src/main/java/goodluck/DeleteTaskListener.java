/*
 * Positive-button handler of the past-due dialog: passes the task to FlowDatabase.processAction,
 * then flips its activation through the adapter like an ordinary toggle.
 */
package goodluck;

import android.content.DialogInterface;

final class DeleteTaskListener implements DialogInterface.OnClickListener {

	private TaskAdapter adapter;
	private final ScheduledTask task;

	DeleteTaskListener(TaskAdapter adapter, final ScheduledTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		FlowDatabase.getInstance(this.adapter.context).processAction(this.task);
		this.adapter.toggleTask(this.task);
	}

}

/*
 * Negative-button handler of the past-due dialog: only flips the task's activation through the
 * adapter, with no further database step.
 */
package goodluck;

import android.content.DialogInterface;

final class ExecuteTaskListener implements DialogInterface.OnClickListener {

	private TaskAdapter adapter;
	private final ScheduledTask task;

	ExecuteTaskListener(TaskAdapter adapter, final ScheduledTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.adapter.toggleTask(this.task);
	}

}

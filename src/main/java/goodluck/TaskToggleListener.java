/*
 * Handles a tap on a task row's activation toggle. When an inactive task's time has already
 * passed, it asks whether to delete or execute the task, and cancelling the dialog resets the
 * button. Otherwise it flips the activation at once.
 */
package goodluck;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import com.sybetro.smsflow.R;

final class TaskToggleListener implements View.OnClickListener {

	private TaskAdapter adapter;
	private final ToggleButton toggleButton;

	TaskToggleListener(TaskAdapter adapter, final ToggleButton toggleButton) {
		this.adapter = adapter;
		this.toggleButton = toggleButton;
	}

	@Override
	public void onClick(final View view) {
		final int position = (Integer) this.toggleButton.getTag();
		final ScheduledTask task = (ScheduledTask) this.adapter.getItem(position);

		// By this point the button has already flipped its own checked state.
		if (!task.isActivated() && task.isPastDue()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
			builder.setMessage(this.adapter.context.getString(R.string.Ask_execute_past_tasks));
			builder.setPositiveButton(this.adapter.context.getString(R.string.Delete_them), new DeleteTaskListener(adapter, task));
			builder.setNegativeButton(this.adapter.context.getString(R.string.Execute_them), new ExecuteTaskListener(adapter, task));
			builder.setOnCancelListener(new ToggleRestoreListener(this.toggleButton, task));
			builder.show();
		} else {
			this.adapter.toggleTask(task);
		}
	}

}

/*
 * When the past-due dialog is cancelled, sets the toggle back to the task's stored activation
 * flag, undoing the check change made by the tap.
 */
package goodluck;

import android.content.DialogInterface;
import android.widget.ToggleButton;

final class ToggleRestoreListener implements DialogInterface.OnCancelListener {

	private final ToggleButton toggleButton;
	private final ScheduledTask task;

	ToggleRestoreListener(final ToggleButton toggleButton, final ScheduledTask task) {
		this.toggleButton = toggleButton;
		this.task = task;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		this.toggleButton.setChecked(this.task.isActivated());
	}

}

/*
 * Supplies the long-press menu for the Tasks screen by inflating the task context menu resource
 * into the menu Android passes in.
 */
package goodluck;

import android.view.ContextMenu;
import android.view.View;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Tasks;

public final class TaskContextMenuListener implements View.OnCreateContextMenuListener
{
    private Tasks tasks;

	public TaskContextMenuListener(Tasks tasks)
	{
		this.tasks = tasks;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// The view and menu info are ignored, so every row gets the same items.
		this.tasks.getMenuInflater().inflate(R.menu.taskcontextmenu, menu);
	}
}

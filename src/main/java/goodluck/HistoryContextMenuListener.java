/*
 * Builds the context menu for any view it is attached to by inflating the history context menu
 * resource through the History activity's MenuInflater.
 */
package goodluck;

import android.view.ContextMenu;
import android.view.View;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.History;

public final class HistoryContextMenuListener implements View.OnCreateContextMenuListener
{
    private History history;

	public HistoryContextMenuListener(History history)
	{
		this.history = history;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		this.history.getMenuInflater().inflate(R.menu.historycontextmenu, menu);
	}
}

/*
 * Builds the recipient context menu by inflating the recipientscontextmenu resource with the
 * activity's inflater, so item clicks reach the activity's context-item callback.
 */
package goodluck;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class RecipientContextMenuListener implements View.OnCreateContextMenuListener
{
    private TabSelectRecipients activity;

    public RecipientContextMenuListener(TabSelectRecipients activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.recipientscontextmenu, menu);
    }
}

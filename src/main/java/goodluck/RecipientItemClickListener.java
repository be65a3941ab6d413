package goodluck;

import android.view.View;
import android.widget.AdapterView;

import com.sybetro.smsflow.activities.TabSelectRecipients;

/**
 * Adds the tapped contact to the message recipients, redraws that row, then calls
 * onRecipientAdded.
 */
public final class RecipientItemClickListener implements AdapterView.OnItemClickListener
{
    private TabSelectRecipients activity;

    public RecipientItemClickListener(TabSelectRecipients activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // register contact into recipients
        TabSelectRecipients.getController(activity).getTask().addRecipient(TabSelectRecipients.getContactsAdapter(activity).getContact(position));

        // now force redraw of contacts list because a new one has been selected
        activity.getListAdapter().getView(position, view, parent);

        // This runs after the recipient has been added and the row redrawn.
        TabSelectRecipients.onRecipientAdded(activity);
    }
}

/*
 * Refresh button: it calls Contacts.reloadIfReady, redraws the list right away, then starts a
 * ContactsReadyHandler that refreshes again once loading completes.
 */
package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class RecipientsRefreshListener implements View.OnClickListener
{
    private TabSelectRecipients activity;

    public RecipientsRefreshListener(TabSelectRecipients activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Contacts.reloadIfReady(activity);
        TabSelectRecipients.refreshContacts(activity);

        // polls until the contacts are loaded
        new ContactsReadyHandler(activity);
    }
}

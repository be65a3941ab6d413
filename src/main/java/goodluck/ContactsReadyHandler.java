/*
 * Polls for contact loading on the handler's thread: construction checks at once and each handled
 * message checks again, refreshing the recipients list once contacts are ready.
 */
package goodluck;

import android.os.Handler;
import android.os.Message;

import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class ContactsReadyHandler extends Handler
{
    private TabSelectRecipients activity;

    public ContactsReadyHandler(TabSelectRecipients activity)
    {
        super();
        this.activity = activity;
        retryUntilReady();
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        retryUntilReady();
    }

    // refresh once contacts are loaded, otherwise check again in 100 ms
    private void retryUntilReady()
    {
        if (Contacts.isContactsLoaded())
        {
            TabSelectRecipients.refreshContacts(activity);
        } else
        {
            // Removing pending what-0 messages before sending keeps at most one poll queued per
            // handler.
            removeMessages(0);
            sendEmptyMessageDelayed(0, 100);
        }
    }
}

/*
 * Opens the activity's search through onSearchRequested, with no check whether a search is already
 * active, unlike RecipientKeyListener.
 */
package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class SearchButtonListener implements View.OnClickListener
{
    private TabSelectRecipients activity;

    public SearchButtonListener(TabSelectRecipients activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.onSearchRequested();
    }
}

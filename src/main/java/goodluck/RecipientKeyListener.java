/*
 * Opens the search box when a printing key goes down while no search is active. It always returns
 * false, so the key event still reaches the view and other handlers.
 */
package goodluck;

import android.view.KeyEvent;
import android.view.View;

import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class RecipientKeyListener implements View.OnKeyListener
{
    private TabSelectRecipients activity;

    public RecipientKeyListener(TabSelectRecipients activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // isPrintingKey excludes navigation and control keys such as arrows or Back.
            if (event.isPrintingKey())
            {
                // open search box only when a printing key is pressed
                if ( !TabSelectRecipients.isSearching(activity))
                {
                    activity.onSearchRequested();
                }
            }
        }
        return false;
    }
}

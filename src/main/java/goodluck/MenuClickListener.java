package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabWriteMessage;

/**
 * Opens the options menu of the screen that hosts the tab.
 */
public final class MenuClickListener implements View.OnClickListener
{
    private TabWriteMessage activity;

    public MenuClickListener(TabWriteMessage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.getParent().openOptionsMenu();
    }
}

package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabWriteMessage;

/**
 * Opens the tokens menu that TabWriteMessage builds for the extras button.
 */
public final class ExtrasClickListener implements View.OnClickListener
{
    private TabWriteMessage activity;

    public ExtrasClickListener(TabWriteMessage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.openContextMenu(v);
    }
}

/*
 * Opens managed dialog 3, the id TimeSetListener maps to the start time, through
 * Activity.showDialog.
 */
package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSend;

public final class ShowTimePickerListener implements View.OnClickListener
{
    private TabSend activity;

    public ShowTimePickerListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(3);
    }
    
}

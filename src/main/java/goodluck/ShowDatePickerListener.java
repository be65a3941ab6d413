/*
 * Opens managed dialog 2, the id DateSetListener maps to the start date, through
 * Activity.showDialog.
 */
package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSend;

public final class ShowDatePickerListener implements View.OnClickListener
{
    private TabSend activity;

    public ShowDatePickerListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(2);
    }

}

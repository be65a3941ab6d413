package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Opens managed dialog 4. DateSetListener treats id 4 as the end date.
 */
public final class ShowRepeatUntilDatePickerListener implements View.OnClickListener
{
    private TabSend activity;

    public ShowRepeatUntilDatePickerListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(4);
    }
}

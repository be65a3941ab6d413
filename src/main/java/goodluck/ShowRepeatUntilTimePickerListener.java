package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Opens managed dialog 5. TimeSetListener treats id 5 as the end time.
 */
public final class ShowRepeatUntilTimePickerListener implements View.OnClickListener
{
    private TabSend activity;

    public ShowRepeatUntilTimePickerListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(5);
    }
}

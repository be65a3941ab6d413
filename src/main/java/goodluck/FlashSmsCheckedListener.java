/*
 * Refuses flash sending for messages that do not fit one segment: checking the box while the task
 * is multi-segment unchecks it again and shows an explanatory toast.
 */
package goodluck;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.TabSend;

public final class FlashSmsCheckedListener implements
                  CompoundButton.OnCheckedChangeListener
{
    private TabSend activity;

    public FlashSmsCheckedListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked)
    {
        if (isChecked && !TabSend.getState(activity).contacts.getTask().isSingleSegment())
        {
            // If this listener sits on the same box, unchecking calls it again with false, which
            // the guard skips, so there is no loop.
            TabSend.getSendAsFlash(activity).setChecked(false);
            Toast.makeText(activity,
                           activity.getString(R.string.Info_flash_sms_1),
                           Toast.LENGTH_LONG)
                 .show();
        }
    }
}

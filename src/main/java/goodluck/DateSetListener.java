/*
 * Writes the date picked in a date dialog into the TabSend calendar that matches the dialog id: id
 * 2 updates the start date with its schedule buttons and day count, id 4 updates the end date with
 * its repeat-until buttons.
 */
package goodluck;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sybetro.smsflow.activities.TabSend;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    private TabSend activity;
    private final int dialogId;

    public DateSetListener(TabSend activity, int id){
        this.activity = activity;
        this.dialogId = id;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // Other ids match no case and change nothing.
        switch (dialogId)
        {
            case 2:
                // Calendar.set(year, month, day) keeps the existing hour and minute and takes a
                // zero-based month, as DatePicker reports it.
                TabSend.getStartDate(activity).set(year, monthOfYear, dayOfMonth);
                TabSend.showDateButtons(activity, TabSend.getStartDate(activity),
                                    TabSend.getScheduleDate(activity),
                                    TabSend.getScheduleTime(activity));
                // Only a start date change calls showDayCountText. The countdown is only
                // redisplayed.
                TabSend.showDayCountText(activity, TabSend.getStartDate(activity));
                break;
            case 4:
                TabSend.getEndDate(activity).set(year, monthOfYear, dayOfMonth);
                TabSend.showDateButtons(activity, TabSend.getEndDate(activity),
                                    TabSend.getRepeatUntilDate(activity),
                                    TabSend.getRepeatUntilTime(activity));
                break;
        }
    }
}

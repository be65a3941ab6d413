/*
 * Writes the time picked in a time dialog into the TabSend calendar chosen by dialog id. Id 3 sets
 * the start time, moves it to the next day if it has already passed, and refreshes its buttons and
 * day count. Id 5 sets the end time and refreshes the repeat-until buttons, and other ids change
 * nothing.
 */
package goodluck;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.sybetro.smsflow.activities.TabSend;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    private TabSend activity;
    private final int dialogId;

    public TimeSetListener(TabSend activity, int id){
        this.activity = activity;
        this.dialogId = id;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute)
    {
        switch(dialogId)
        {
            case 3:
                // Only hour and minute change; the date and the seconds keep their earlier values.
                TabSend.getStartDate(activity).set(Calendar.HOUR_OF_DAY, hour);
                TabSend.getStartDate(activity).set(Calendar.MINUTE, minute);
                // a time already past today means tomorrow
                if (TabSend.getStartDate(activity).before(Calendar
                                                     .getInstance()))
                {
                    // E.g. at 14:00, picking 09:30 today gives 09:30 tomorrow; adding to
                    // DAY_OF_YEAR also rolls the month and year when needed.
                    TabSend.getStartDate(activity).add(Calendar.DAY_OF_YEAR, 1);
                }
                TabSend.showDateButtons(activity, TabSend.getStartDate(activity),
                                    TabSend.getScheduleDate(activity),
                                    TabSend.getScheduleTime(activity));
                TabSend.showDayCountText(activity, TabSend
                                           .getStartDate(activity));
                break;
            case 5:
                // The end time is not moved forward, so it can lie before now or before the start.
                TabSend.getEndDate(activity).set(Calendar.HOUR_OF_DAY,
                                                      hour);
                TabSend.getEndDate(activity).set(Calendar.MINUTE,
                                                      minute);
                TabSend.showDateButtons(activity, TabSend.getEndDate(activity),
                                    TabSend.getRepeatUntilDate(activity),
                                    TabSend.getRepeatUntilTime(activity));
                break;
        }
    }
}

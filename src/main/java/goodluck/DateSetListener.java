package goodluck;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Applies a picked date to the calendar chosen by dialog id: 2 for the start, 4 for the countdown.
 * Any other id does nothing.
 */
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
        switch (dialogId)
        {
            case 2:
                // set(year, month, day) keeps the time of day. monthOfYear is zero-based, as
                // Calendar expects.
                TabSend.getStartCalendar(activity).set(year, monthOfYear, dayOfMonth);
                TabSend.displayDateTime(activity, TabSend.getStartCalendar(activity),
                                    TabSend.getDateView(activity),
                                    TabSend.getTimeView(activity));
                // Only a start date change calls onStartTimeChanged. The countdown is only
                // redisplayed.
                TabSend.onStartTimeChanged(activity, TabSend.getStartCalendar(activity));
                break;
            case 4:
                TabSend.getCountdownCalendar(activity).set(year, monthOfYear, dayOfMonth);
                TabSend.displayDateTime(activity, TabSend.getCountdownCalendar(activity),
                                    TabSend.getCountdownDateView(activity),
                                    TabSend.getCountdownTimeView(activity));
                break;
        }
    }
}

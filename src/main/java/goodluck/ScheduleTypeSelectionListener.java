/*
 * Turns the schedule-type spinner position into the displayed child of TabSend's schedule options
 * flipper. The spinner entries and the flipper children must therefore stay in the same order.
 */
package goodluck;

import android.view.View;
import android.widget.AdapterView;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Shows the schedule options child at the spinner position: nothing, date and time, or delay.
 */
public final class ScheduleTypeSelectionListener implements AdapterView.OnItemSelectedListener
{
    private TabSend activity;

    public ScheduleTypeSelectionListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        TabSend.getScheduleTypeOptions(activity).setDisplayedChild(position);
        // Sets the child now and again on a later message-loop turn, where LayoutRefreshHandler
        // also asks the flipper for a new layout.
        new LayoutRefreshHandler(TabSend.getScheduleTypeOptions(activity), position)
                        .sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

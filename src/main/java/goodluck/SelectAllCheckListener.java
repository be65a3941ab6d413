/*
 * Makes the select-all box drive the seven weekday boxes of the weekly repeat: each click copies
 * its checked state onto Monday through Sunday.
 */
package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSend;

public final class SelectAllCheckListener implements View.OnClickListener
{
    private TabSend activity;

    public SelectAllCheckListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // A CheckBox toggles before its click listener runs, so isChecked already holds the new
        // state; e.g. checking select-all checks all seven days.
        TabSend.getRepeatEveryWeeksMonday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
        TabSend.getRepeatEveryWeeksTuesday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
        TabSend.getRepeatEveryWeeksWednesday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
        TabSend.getRepeatEveryWeeksThursday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
        TabSend.getRepeatEveryWeeksFriday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
        TabSend.getRepeatEveryWeeksSaturday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
        TabSend.getRepeatEveryWeeksSunday(activity).setChecked(TabSend.getRepeatEveryWeeksSelectAllDays(activity).isChecked());
    }
}

package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Copies the "all days" box state, read after this click toggled it, to each weekday box.
 */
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
        // Unchecking it clears every day. Changing a single day here does not update the "all
        // days" box.
        TabSend.getMondayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
        TabSend.getTuesdayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
        TabSend.getWednesdayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
        TabSend.getThursdayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
        TabSend.getFridayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
        TabSend.getSaturdayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
        TabSend.getSundayBox(activity).setChecked(TabSend.getAllDaysBox(activity).isChecked());
    }
}

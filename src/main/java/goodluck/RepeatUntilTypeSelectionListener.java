/*
 * Turns the end-condition spinner position into the displayed child of TabSend's repeat-until
 * flipper. The spinner entries and the flipper children must therefore stay in the same order.
 */
package goodluck;

import android.view.View;
import android.widget.AdapterView;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Shows the end condition child at the spinner position: nothing, a count, or a date.
 */
public final class RepeatUntilTypeSelectionListener implements AdapterView.OnItemSelectedListener
{
    private TabSend activity;

    public RepeatUntilTypeSelectionListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        TabSend.getRepeatUntilTypeOptions(activity).setDisplayedChild(position);
        // The child is set at once and set again by a zero-delay handler message. That message
        // runs after this callback returns and also requests a new layout of the flipper.
        new LayoutRefreshHandler(TabSend.getRepeatUntilTypeOptions(activity), position)
                        .sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

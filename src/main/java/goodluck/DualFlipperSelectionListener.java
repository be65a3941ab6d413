/*
 * Keeps the repeat options in step with the selected item: the options view shows the child at the
 * selected position, and the repeat-until container gets its natural height for positions above 0
 * and zero height at position 0.
 */
package goodluck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sybetro.smsflow.activities.TabSend;

public final class DualFlipperSelectionListener implements AdapterView.OnItemSelectedListener
{
    private TabSend activity;

    public DualFlipperSelectionListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Spinner positions map one to one to child indexes, so item and child order must stay
        // aligned; e.g. position 3 shows child 3.
        TabSend.getRepeatTypeOptions(activity).setDisplayedChild(position);
        ViewGroup.LayoutParams layoutParams = TabSend.getRepeatTypeOptions(activity).getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TabSend.getRepeatTypeOptions(activity).setLayoutParams(layoutParams);
        // the extra container is collapsed for the first item
        if (position > 0)
        {
            layoutParams = TabSend.getRepeatUntil(activity).getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            TabSend.getRepeatUntil(activity).setLayoutParams(layoutParams);
        } else
        {
            layoutParams = TabSend.getRepeatUntil(activity).getLayoutParams();
            layoutParams.height = 0;
            TabSend.getRepeatUntil(activity).setLayoutParams(layoutParams);
        }
        // Posted with zero delay so it runs after this callback and after the layout changes
        // above.
        new LayoutRefreshHandler(TabSend.getRepeatTypeOptions(activity), position)
                        .sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

/*
 * Shows the error-action options child that matches the selected position, lets its container wrap
 * to that child's height, and posts a LayoutRefreshHandler for that child index after the callback
 * returns.
 */
package goodluck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sybetro.smsflow.activities.TabSend;

public final class ViewFlipperSelectionListener implements AdapterView.OnItemSelectedListener
{
    private TabSend activity;

    public ViewFlipperSelectionListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions map one to one to children; e.g. position 2 shows child 2.
        TabSend.getErrorActionTypeOptions(activity).setDisplayedChild(position);
        ViewGroup.LayoutParams layoutParams = TabSend.getErrorActionTypeOptions(activity).getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TabSend.getErrorActionTypeOptions(activity).setLayoutParams(layoutParams);
        new LayoutRefreshHandler(TabSend.getErrorActionTypeOptions(activity), position)
                        .sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

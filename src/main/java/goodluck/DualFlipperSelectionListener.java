package goodluck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Shows the extra flipper child at the spinner position. The extra container has height 0 for
 * position 0 and wraps its content otherwise.
 */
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
        TabSend.getExtraFlipper(activity).setDisplayedChild(position);
        ViewGroup.LayoutParams layoutParams = TabSend.getExtraFlipper(activity).getLayoutParams();
        // Reset to WRAP_CONTENT so the flipper fits the newly shown child.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TabSend.getExtraFlipper(activity).setLayoutParams(layoutParams);
        // the extra container is collapsed for the first item
        if (position > 0)
        {
            layoutParams = TabSend.getExtraContainer(activity).getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            TabSend.getExtraContainer(activity).setLayoutParams(layoutParams);
        } else
        {
            layoutParams = TabSend.getExtraContainer(activity).getLayoutParams();
            layoutParams.height = 0;
            TabSend.getExtraContainer(activity).setLayoutParams(layoutParams);
        }
        // Receives the same position as the flipper and runs on a later turn of the message loop.
        new LayoutRefreshHandler(TabSend.getExtraFlipper(activity), position)
                        .sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

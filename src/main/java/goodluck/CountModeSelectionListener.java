/*
 * Updates the split options when an item is selected: positions 1 to 3 retitle the count field for
 * lines, words or letters, while position 0 leaves the title as it was.
 */
package goodluck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.TabSend;

public final class CountModeSelectionListener implements AdapterView.OnItemSelectedListener
{
    private TabSend activity;
    public CountModeSelectionListener(TabSend activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        switch (position)
        {
            case 1:
                TabSend.getSplitTypeOptionTitle(activity).setText(activity.getString(R.string.Lines_count));
                break;
            case 2:
                TabSend.getSplitTypeOptionTitle(activity).setText(activity.getString(R.string.Words_count));
                break;
            case 3:
                TabSend.getSplitTypeOptionTitle(activity).setText(activity.getString(R.string.Letters_count));
                break;
        }
        // Every non-zero position shares child 1, so only the title tells lines, words and letters
        // apart; e.g. position 3 shows child 1 with the letters label.
        int visibleView = (position == 0 ? 0 : 1);
        TabSend.getSplitTypeOptions(activity).setDisplayedChild(visibleView);
        ViewGroup.LayoutParams layoutParams = TabSend.getSplitTypeOptions(activity).getLayoutParams();
        // Resetting the height to WRAP_CONTENT lets the container size itself to the newly shown
        // child.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TabSend.getSplitTypeOptions(activity).setLayoutParams(layoutParams);
        // The zero-delay message runs the LayoutRefreshHandler after this selection callback
        // returns, handing it the child index just shown.
        new LayoutRefreshHandler(TabSend.getSplitTypeOptions(activity), visibleView)
                        .sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

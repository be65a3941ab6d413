/*
 * Clears the recipient filter field when a press lands on its right-hand compound drawable. It
 * acts only while that drawable slot is set, which RecipientSearchWatcher does only while the
 * field holds text, and it consumes only the press that clears.
 */
package goodluck;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class ClearButtonTouchListener implements View.OnTouchListener
{
    private TabSelectRecipients activity;

    public ClearButtonTouchListener(TabSelectRecipients activity, Drawable clearIcon)
    {
        this.activity = activity;
        this.clearIcon = clearIcon;
    }

    private final Drawable clearIcon;

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        final boolean returnValue;
        // Index 2 of getCompoundDrawables is the right drawable; with none set, the touch passes
        // through to the field.
        if (TabSelectRecipients.getFilterField(activity).getCompoundDrawables()[2] == null)
        {
            returnValue = false;
        } else if (event.getAction() != MotionEvent.ACTION_DOWN)
        {
            returnValue = false;
        } else
        {
            // clear the text when the touch lands on the right-hand drawable
            final int iconWidth = clearIcon.getIntrinsicWidth();
            final int filterWidth = TabSelectRecipients.getFilterField(activity).getWidth(),
                    filterPaddingRight = TabSelectRecipients.getFilterField(activity).getPaddingRight();
            // The hit zone starts one icon width in from the inner right edge; e.g. width 400,
            // right padding 10 and icon 32 give touchStart 358, so only x above 358 clears.
            final float touchStart = filterWidth - filterPaddingRight - iconWidth;
            if (event.getX() > touchStart)
            {
                TabSelectRecipients.getFilterField(activity).setText("");
                returnValue = true;
            } else
            {
                returnValue = false;
            }

        }
        // Returning false lets the EditText handle the touch as usual, e.g. placing the cursor.
        return returnValue;
    }
}

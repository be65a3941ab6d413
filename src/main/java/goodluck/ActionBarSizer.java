/*
 * Reads action bar sizes from the theme and resources of the context given to create, which is the
 * only way to build one.
 */
package goodluck;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sybetro.smsflow.R;

public final class ActionBarSizer
{
    public Context context;

    private ActionBarSizer(Context context)
    {
        this.context = context;
    }

    public static ActionBarSizer create(Context context)
    {
        return new ActionBarSizer(context);
    }

    // Height of the stacked action bar, capped where tabs are not embedded
    public final int getActionBarHeight()
    {
        // Index 1 of actionBarStyleable is read as a layout dimension, defaulting to 0. A
        // match_parent or wrap_content value comes back as a negative constant, and the min below
        // keeps it.
        TypedArray styleable = this.context.obtainStyledAttributes((AttributeSet)null, StyleableIds.actionBarStyleable, R.attr.actionBarStyle, 0);
        int optimalBarHeight = styleable.getLayoutDimension(1, 0);
        Resources res = this.context.getResources();
        // The cap applies only when the embed-tabs boolean is false. For example, a theme height
        // of 64 px with a 48 px maximum gives 48.
        if (!this.context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs_pre_jb))
        {
            int maxBarHeight = res.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height);
            optimalBarHeight = Math.min(optimalBarHeight, maxBarHeight);
        }

        styleable.recycle();
        return optimalBarHeight;
    }

    public final int getStackedTabMaxWidth()
    {
        return this.context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }
}

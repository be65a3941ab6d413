package goodluck;

import android.os.Handler;
import android.os.Message;
import android.widget.ViewAnimator;

/**
 * Shows the child in the flipper again and lays the flipper out on a later turn of the message
 * loop, once the selection that chose it has settled.
 */
public final class LayoutRefreshHandler extends Handler
{
    private final ViewAnimator flipper;
    private final int child;

    public LayoutRefreshHandler(ViewAnimator flipper, int child)
    {
        this.flipper = flipper;
        this.child = child;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        flipper.setDisplayedChild(child);
        flipper.requestLayout();
    }
}

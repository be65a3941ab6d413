/*
 * Ticks once a second on this handler's looper, showing the remaining seconds in the no-ad item
 * title, then restores the title and enables the item.
 */
package goodluck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;

import com.sybetro.smsflow.R;

final class NoAdCountdown extends Handler
{
	private int seconds = 30;
	private final String title;
	private MenuItem menuItem;

	public NoAdCountdown(Context context, MenuItem menuItem)
    {
		title = context.getString(R.string.No_ad);
        this.menuItem = menuItem;

        sendEmptyMessageDelayed(0, 0); // immediately
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		// Titles run from (30) down to (1). The next tick finds zero and enables the item.
		if (seconds > 0)
		{
			menuItem.setTitle(title + " (" + seconds + ")");
			--seconds;
			sendEmptyMessageDelayed(0, 1000L);
		}
		else
		{
			menuItem.setTitle(R.string.No_ad);
			menuItem.setEnabled(true);
		}
	}

	public final void setMenuItem(MenuItem menuItem)
	{
		this.menuItem = menuItem;
		// Enabled at once after the countdown, since no more ticks arrive.
		if (seconds == 0)
            this.menuItem.setEnabled(true);
	}
}

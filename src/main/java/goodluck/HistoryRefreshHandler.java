/*
 * Polls FlowDatabase once a second on the looper of the thread that created it, refreshing the
 * History list only when the history's last-modified time has moved past the last one seen.
 * startTicks begins polling at once; cancelTicks stops it.
 */
package goodluck;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybetro.smsflow.activities.History;

import java.util.Calendar;

@SuppressLint("HandlerLeak")
public final class HistoryRefreshHandler extends Handler
{
    private History history;
    private Calendar lastTick = null;

    private HistoryRefreshHandler(History history)
    {
        this.history = history;
    }

    public HistoryRefreshHandler(History history, byte b)
    {
        this(history);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        removeMessages(0);

        FlowDatabase db = FlowDatabase.getInstance(this.history);

        Calendar lastModification = db.getHistoryLastModified();
        // The first tick always refreshes, since lastTick starts null; later ticks refresh only
        // for a strictly later modification.
        if (this.lastTick == null || lastTick.before(lastModification))
        {
            this.lastTick = lastModification;
            History.refreshList(this.history);
        }

        sendEmptyMessageDelayed(0, 1000);
    }

    public final void cancelTicks()
    {
        removeMessages(0);
    }

    public final void startTicks()
    {
        removeMessages(0);
        sendEmptyMessage(0);
    }
}

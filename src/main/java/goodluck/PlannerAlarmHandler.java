/*
 * Keeps at most one pending alarm (message what 0). When it fires, the held Planner sends its due
 * messages.
 */
package goodluck;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybetro.smsflow.services.Planner;

import java.util.Calendar;

@SuppressLint("HandlerLeak")
public final class PlannerAlarmHandler extends Handler
{
	private PlannerAlarmHandler(Planner container)
	{
		planner = container;
	}

	/**
	 * The byte argument is not read.
	 */
	public PlannerAlarmHandler(Planner container, byte ignored)
	{
		this(container);
	}

	private Planner planner;

	public final void cancel ()
	{
		removeMessages(0);
	}

	public final void scheduleAt(Calendar when)
	{
		removeMessages(0); // in case of a previous alarm

		// set new alarm
		long triggerAt = when.getTimeInMillis();

		// compensate missed time
		long now = System.currentTimeMillis();
		long delay = triggerAt - now;
		// A past time fires at once: a trigger 5000 ms before now gives -5000, clamped to 0.
		long compensationDelay = Math.max(delay, 0L);

		sendEmptyMessageDelayed (0, compensationDelay);
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		Planner.sendDueMessages(planner);
	}
}

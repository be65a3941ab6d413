/*
 * Runs in the three AsyncTask steps. onPreExecute copies the TabSend controls into the
 * ScheduledTask on the UI thread. doInBackground saves the task through FlowDatabase on a worker
 * thread. onPostExecute restarts the Planner, opens Tasks and finishes the parent compose screen.
 * The form is read before the background step because views may be touched only on the UI thread.
 */
package goodluck;

import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.SmsMessage;
import android.widget.EditText;

import com.sybetro.smsflow.activities.TabSend;
import com.sybetro.smsflow.activities.Tasks;
import com.sybetro.smsflow.services.Planner;

import java.util.Calendar;

/**
 * Reads the send form into the task, saves it and starts the Planner, then shows the scheduled
 * tasks and closes the compose screen. Spinner positions are enum codes minus one, as in
 * TabSend.onPostCreate.
 */
public final class SendMessagesTask extends AsyncTask<Void, Void, Void>
{
	/**
	 * Calendar fields of the schedule_delay_type entries, in array order.
	 */
	private static final int[] delayUnits = new int[] { Calendar.SECOND, Calendar.MINUTE,
			Calendar.HOUR_OF_DAY, Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };

	private final TabSend activity;
	private final ScheduledTask task;

	public SendMessagesTask(TabSend activity, ScheduledTask task)
	{
		this.activity = activity;
		this.task = task;
	}

	/**
	 * An empty field keeps the given value.
	 */
	private static int readInt(EditText field, int value)
	{
		// Non-digit or too-large text makes Integer.parseInt throw NumberFormatException, which
		// ends onPreExecute. Example: "" with value 3 gives 3, and "15" gives 15.
		return field.getText().length() > 0 ? Integer.parseInt(field.getText().toString()) : value;
	}

	/**
	 * With false a running save is not interrupted; once cancelled, AsyncTask skips onPostExecute,
	 * so neither the Planner nor Tasks is started.
	 */
	public final void cancel()
	{
		cancel(false);
	}

	@Override
	protected final void onPreExecute()
	{
		task.setSaveMessage(TabSend.getSaveMsg(activity).isChecked());
		task.setMessageClass(TabSend.getSendAsFlash(activity).isChecked() ? SmsMessage.MessageClass.CLASS_0
				: SmsMessage.MessageClass.CLASS_1);

		Calendar when = Calendar.getInstance();
		// Position 0, and any position other than 1 or 2, keeps the current time. Position 1
		// copies the chosen start date, and position 2 adds the delay to now. Example: 90 with
		// MINUTE gives now plus 90 minutes, and Calendar carries into the hour.
		switch (TabSend.getScheduleType(activity).getSelectedItemPosition())
		{
			case 1:
				when.setTimeInMillis(TabSend.getStartDate(activity).getTimeInMillis());
				break;
			case 2:
				// The delay-type position indexes delayUnits, so that spinner needs the same seven
				// entries in the same order; an empty value field adds 0.
				when.add(delayUnits[TabSend.getScheduleDelayType(activity).getSelectedItemPosition()],
						readInt(TabSend.getScheduleDelayValue(activity), 0));
				break;
		}
		task.setScheduledTime(when);

		// The enum code is the position plus one. Example: position 0 gives code 1.
		task.setRepeatUnit(RepeatType.fromCode(TabSend.getRepeatType(activity).getSelectedItemPosition() + 1));
		EditText[] intervals = new EditText[] { null, TabSend.getRepeatEverySecondsCount(activity),
				TabSend.getRepeatEveryMinutesCount(activity), TabSend.getRepeatEveryHoursCount(activity),
				TabSend.getRepeatEveryDaysCount(activity), TabSend.getRepeatEveryWeeksCount(activity),
				TabSend.getRepeatEveryMonthsCount(activity), TabSend.getRepeatEveryYearsCount(activity) };
		// intervals is indexed by the same repeat position, and slot 0 is null for no repeat. The
		// check below keeps that null from reaching readInt. Example: position 2 reads the minutes
		// field.
		int position = TabSend.getRepeatType(activity).getSelectedItemPosition();
		if (position > 0)
		{
			task.setRepeatInterval(readInt(intervals[position], task.getRepeatInterval()));
		}
		switch (task.getRepeatUnit())
		{
			case REPEAT_WEEKS:
				// Each selected weekday sets bit (1 << its Calendar day-of-week value).
				int days = 0;
				days |= TabSend.getRepeatEveryWeeksSunday(activity).isChecked() ? 1 << Calendar.SUNDAY : 0;
				days |= TabSend.getRepeatEveryWeeksMonday(activity).isChecked() ? 1 << Calendar.MONDAY : 0;
				days |= TabSend.getRepeatEveryWeeksTuesday(activity).isChecked() ? 1 << Calendar.TUESDAY : 0;
				days |= TabSend.getRepeatEveryWeeksWednesday(activity).isChecked() ? 1 << Calendar.WEDNESDAY : 0;
				days |= TabSend.getRepeatEveryWeeksThursday(activity).isChecked() ? 1 << Calendar.THURSDAY : 0;
				days |= TabSend.getRepeatEveryWeeksFriday(activity).isChecked() ? 1 << Calendar.FRIDAY : 0;
				days |= TabSend.getRepeatEveryWeeksSaturday(activity).isChecked() ? 1 << Calendar.SATURDAY : 0;
				// Example: Monday and Friday checked give (1 << 2) | (1 << 6) = 68; no box checked
				// gives 0.
				task.setRepeatDays(days);
				break;
			case REPEAT_MONTHS:
				// For months the repeat-days field holds the monthly-type spinner position, not a
				// bit mask.
				task.setRepeatDays(TabSend.getRepeatEveryMonthsType(activity).getSelectedItemPosition());
				break;
		}

		task.setEndCondition(RepeatUntilType.fromCode(TabSend.getRepeatUntilType(activity).getSelectedItemPosition() + 1));
		switch (task.getEndCondition())
		{
			case REPEAT_UNTIL_TIMES_COUNT:
				// intValue() is called before the field is checked, so the current end value must
				// not be null even when the field has text.
				task.setEndValue((long) readInt(TabSend.getRepeatUntilCount(activity), task.getEndValue().intValue()));
				break;
			case REPEAT_UNTIL_DATE:
				// Stores the end date as epoch milliseconds in the same field that holds a count
				// in the case above.
				task.setEndValue(TabSend.getEndDate(activity).getTimeInMillis());
				break;
		}

		task.setBlockMode(SplitType.fromCode(TabSend.getSplitType(activity).getSelectedItemPosition() + 1));
		// The part count is read whatever split type is chosen, unlike the try count, which is
		// read only for MAX_TRY_COUNT.
		task.setPartCount(readInt(TabSend.getSplitTypeValue(activity), task.getPartCount()));

		task.setRetryPolicy(ErrorAction.fromCode(TabSend.getErrorActionType(activity).getSelectedItemPosition() + 1));
		if (task.getRetryPolicy() == ErrorAction.MAX_TRY_COUNT)
		{
			task.setMaxTries(readInt(TabSend.getErrorTryCount(activity), task.getMaxTries()));
		}
	}

	@Override
	protected final Void doInBackground(Void... params)
	{
		// Uses only the database and the task already filled in onPreExecute, with no views.
		FlowDatabase.getInstance(activity).saveAction(task);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		Planner.start(activity);
		activity.startActivity(new Intent(activity, Tasks.class));
		// getParent() is the screen hosting the tabs; finishing it closes the whole compose
		// screen, leaving the Tasks screen started just before in front.
		activity.getParent().finish();
	}
}

/*
 * Drives the screen where a message task is scheduled, repeated, split and sent, using the task
 * found in the retained ActivityState's contacts. onCreate finds every widget and attaches
 * listener objects from another package that get the activity and reach its private fields through
 * the static accessors. On a fresh start onPostCreate fills the widgets from the task, and
 * onPostResume refreshes the summary and the date buttons on every resume. The start and end
 * Calendars survive recreation through the saved-instance bundle, and the state object survives
 * through onRetainNonConfigurationInstance. startSending puts the running send task into that
 * state so that onDestroy can find it.
 */
package com.sybetro.smsflow.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import com.sybetro.smsflow.R;

import goodluck.CountModeSelectionListener;
import goodluck.ShowDatePickerListener;
import goodluck.ShowTimePickerListener;
import goodluck.SendMessageClickListener;
import goodluck.DateSetListener;
import goodluck.TimeSetListener;
import goodluck.DialogDismissListener;
import goodluck.ViewFlipperSelectionListener;
import goodluck.FlashSmsCheckedListener;
import goodluck.DualFlipperSelectionListener;
import goodluck.SelectAllCheckListener;
import goodluck.RepeatUntilTypeSelectionListener;
import goodluck.ShowRepeatUntilDatePickerListener;
import goodluck.ShowRepeatUntilTimePickerListener;
import goodluck.ScheduleTypeSelectionListener;
import goodluck.ActivityState;
import goodluck.SendMessagesTask;
import goodluck.SendScreenInitializer;
import goodluck.ScheduledTask;
import goodluck.Contacts;

import java.util.Calendar;
import java.util.Locale;

public class TabSend extends Activity {

	/**
	 * Holds the contacts, whose task feeds the whole screen, and the running send task. It is
	 * handed to the next instance across a configuration change.
	 */
	private ActivityState state;
	private SharedPreferences preferences;
	/**
	 * Scheduled send time with seconds set to zero. Dialogs 2 and 3 edit it, and updateDayLabel
	 * derives the monthly repeat labels from it.
	 */
	private Calendar startDate;	
	/**
	 * Repeat-until time. It starts one hour after creation, and updateDayLabel keeps it no earlier
	 * than the date it is given.
	 */
	private Calendar endDate;
	private TextView summary;
	private CheckBox saveMsg;
	private CheckBox sendAsFlash;
	private Spinner scheduleType;
	private ViewAnimator scheduleTypeOptions;
	private Button scheduleDate;
	private Button scheduleTime;
	private EditText scheduleDelayValue;
	private Spinner scheduleDelayType;
	private Spinner repeatType;
	private ViewAnimator repeatTypeOptions;
	private EditText repeatEverySecondsCount;
	private EditText repeatEveryMinutesCount;
	private EditText repeatEveryHoursCount;
	private EditText repeatEveryDaysCount;
	private EditText repeatEveryWeeksCount;
	private EditText repeatEveryMonthsCount;
	private EditText repeatEveryYearsCount;
	private ToggleButton repeatEveryWeeksSelectAllDays;
	private ToggleButton repeatEveryWeeksMonday;
	private ToggleButton repeatEveryWeeksTuesday;
	private ToggleButton repeatEveryWeeksWednesday;
	private ToggleButton repeatEveryWeeksThursday;
	private ToggleButton repeatEveryWeeksFriday;
	private ToggleButton repeatEveryWeeksSaturday;
	private ToggleButton repeatEveryWeeksSunday;
	private Spinner repeatEveryMonthsType;
	private LinearLayout repeatUntil;
	private Spinner repeatUntilType;
	private ViewAnimator repeatUntilTypeOptions;
	private EditText repeatUntilCount;
	private Button repeatUntilDate;
	private Button repeatUntilTime;
	private Spinner splitType;
	private ViewAnimator splitTypeOptions;
	private TextView splitTypeOptionTitle;
	private EditText splitTypeValue;
	private Spinner errorActionType;
	private ViewAnimator errorActionTypeOptions;
	private EditText errorTryCount;
	private Button sendButton;
	/**
	 * Untyped adapter for the monthly repeat spinner. updateDayLabel rebuilds it with two entries,
	 * the day-of-month number at position 0 and the nth-weekday label at position 1.
	 */
	private ArrayAdapter dayAdapter;
	/**
	 * False on a fresh creation. It is restored as true whenever the activity is rebuilt from a
	 * saved bundle, which stops onPostCreate from overwriting the user's edits with the task's
	 * values.
	 */
	private Boolean initialized = false;
	
	/**
	 * Static accessors like this one and those below let the listener and helper classes read or
	 * replace private fields. Each returns the field as it is, so each is null until onCreate has
	 * assigned it.
	 */
	static public Calendar getEndDate(TabSend activity) {
		return activity.endDate;
	}


	static public ActivityState getState(TabSend c) {
		return c.state;
	}


	/**
	 * Replaces the Calendar object itself. onPrepareDialog, onSaveInstanceState and onPostResume
	 * read the field anew, so they see the new object.
	 */
	static public void setStartDate(TabSend c, Calendar theStartDate) {
		c.startDate = theStartDate;
	}


	static public Calendar getStartDate(TabSend c) {
		return c.startDate;
	}


	static public EditText getErrorTryCount(TabSend c) {
		return c.errorTryCount;
	}


	static public Spinner getErrorActionType(TabSend c) {
		return c.errorActionType;
	}


	static public ViewAnimator getErrorActionTypeOptions(TabSend c) {
		return c.errorActionTypeOptions;
	}


	static public EditText getRepeatEveryDaysCount(TabSend c) {
		return c.repeatEveryDaysCount;
	}


	static public EditText getRepeatEveryHoursCount(TabSend c) {
		return c.repeatEveryHoursCount;
	}


	static public EditText getRepeatEveryMinutesCount(TabSend c) {
		return c.repeatEveryMinutesCount;
	}


	static public EditText getRepeatEveryMonthsCount(TabSend c) {
		return c.repeatEveryMonthsCount;
	}


	static public Spinner getRepeatEveryMonthsType(TabSend c) {
		return c.repeatEveryMonthsType;
	}


	static public EditText getRepeatEverySecondsCount(TabSend c) {
		return c.repeatEverySecondsCount;
	}


	static public EditText getRepeatEveryWeeksCount(TabSend c) {
		return c.repeatEveryWeeksCount;
	}


	static public ToggleButton getRepeatEveryWeeksFriday(TabSend c) {
		return c.repeatEveryWeeksFriday;
	}


	static public ToggleButton getRepeatEveryWeeksMonday(TabSend c) {
		return c.repeatEveryWeeksMonday;
	}


	static public ToggleButton getRepeatEveryWeeksSaturday(TabSend c) {
		return c.repeatEveryWeeksSaturday;
	}


	static public ToggleButton getRepeatEveryWeeksSelectAllDays(TabSend c) {
		return c.repeatEveryWeeksSelectAllDays;
	}


	static public ToggleButton getRepeatEveryWeeksSunday(TabSend c) {
		return c.repeatEveryWeeksSunday;
	}


	static public ToggleButton getRepeatEveryWeeksThursday(TabSend c) {
		return c.repeatEveryWeeksThursday;
	}


	static public ToggleButton getRepeatEveryWeeksTuesday(TabSend c) {
		return c.repeatEveryWeeksTuesday;
	}


	static public ToggleButton getRepeatEveryWeeksWednesday(TabSend c) {
		return c.repeatEveryWeeksWednesday;
	}


	static public EditText getRepeatEveryYearsCount(TabSend c) {
		return c.repeatEveryYearsCount;
	}


	static public Spinner getRepeatType(TabSend c) {
		return c.repeatType;
	}


	static public ViewAnimator getRepeatTypeOptions(TabSend c) {
		return c.repeatTypeOptions;
	}


	static public LinearLayout getRepeatUntil(TabSend c) {
		return c.repeatUntil;
	}


	static public EditText getRepeatUntilCount(TabSend c) {
		return c.repeatUntilCount;
	}


	static public Button getRepeatUntilDate(TabSend c) {
		return c.repeatUntilDate;
	}


	static public Button getRepeatUntilTime(TabSend c) {
		return c.repeatUntilTime;
	}


	static public Spinner getRepeatUntilType(TabSend c) {
		return c.repeatUntilType;
	}


	static public ViewAnimator getRepeatUntilTypeOptions(TabSend c) {
		return c.repeatUntilTypeOptions;
	}


	static public CheckBox getSaveMsg(TabSend c) {
		return c.saveMsg;
	}


	static public Button getScheduleDate(TabSend c) {
		return c.scheduleDate;
	}


	static public Spinner getScheduleDelayType(TabSend c) {
		return c.scheduleDelayType;
	}


	static public EditText getScheduleDelayValue(TabSend c) {
		return c.scheduleDelayValue;
	}


	static public Button getScheduleTime(TabSend c) {
		return c.scheduleTime;
	}


	static public Spinner getScheduleType(TabSend c) {
		return c.scheduleType;
	}


	static public ViewAnimator getScheduleTypeOptions(TabSend c) {
		return c.scheduleTypeOptions;
	}


	static public CheckBox getSendAsFlash(TabSend c) {
		return c.sendAsFlash;
	}


	static public Spinner getSplitType(TabSend c) {
		return c.splitType;
	}


	static public ViewAnimator getSplitTypeOptions(TabSend c) {
		return c.splitTypeOptions;
	}


	static public TextView getSplitTypeOptionTitle(TabSend c) {
		return c.splitTypeOptionTitle;
	}


	static public EditText getSplitTypeValue(TabSend c) {
		return c.splitTypeValue;
	}


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tabsend);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Returns the object from onRetainNonConfigurationInstance after a configuration change,
		// or null on a first launch, which creates an empty state.
		state = (ActivityState) getLastNonConfigurationInstance();
		if (state == null) {
			state = new ActivityState();
		}
		// Contacts come from the launching intent only when no retained state supplied them. The
		// intent must carry extras holding a serializable under "Shared".
		if (state.contacts == null) {
			state.contacts = (Contacts) getIntent().getExtras().getSerializable("Shared");
		}
		
		startDate = Calendar.getInstance();
		// Zeroing the seconds keeps the time on the minute the pickers show, e.g. 10:15:42 becomes
		// 10:15:00.
		startDate.set(Calendar.SECOND, 0);
		endDate = Calendar.getInstance();
		// The default end is one hour after now on the same minute, e.g. 10:15:42 gives 11:15:00.
		endDate.add(Calendar.HOUR_OF_DAY, 1);
		endDate.set(Calendar.SECOND, 0);

		summary = (TextView) this.findViewById(R.id.summary);
		
		saveMsg = (CheckBox) this.findViewById(R.id.save_msg);
		sendAsFlash = (CheckBox) this.findViewById(R.id.send_as_flash);
		scheduleType = (Spinner) this.findViewById(R.id.schedule_type);
		scheduleTypeOptions = (ViewAnimator) this.findViewById(R.id.schedule_type_options);
		scheduleDate = (Button) this.findViewById(R.id.schedule_date);
		scheduleTime = (Button) this.findViewById(R.id.schedule_time);
		scheduleDelayValue = (EditText) this.findViewById(R.id.schedule_delay_value);
		scheduleDelayType = (Spinner) this.findViewById(R.id.schedule_delay_type);
		repeatType = (Spinner) this.findViewById(R.id.repeat_type);
		repeatTypeOptions = (ViewAnimator) this.findViewById(R.id.repeat_type_options);
		repeatEverySecondsCount = (EditText) this.findViewById(R.id.repeat_every_seconds_count);
		repeatEveryMinutesCount = (EditText) this.findViewById(R.id.repeat_every_minutes_count);
		repeatEveryHoursCount = (EditText) this.findViewById(R.id.repeat_every_hours_count);
		repeatEveryDaysCount = (EditText) this.findViewById(R.id.repeat_every_days_count);
		repeatEveryWeeksCount = (EditText) this.findViewById(R.id.repeat_every_weeks_count);
		repeatEveryMonthsCount = (EditText) this.findViewById(R.id.repeat_every_months_count);
		repeatEveryYearsCount = (EditText) this.findViewById(R.id.repeat_every_years_count);
		repeatEveryWeeksSelectAllDays = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_select_all_days);
		repeatEveryWeeksMonday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_monday);
		repeatEveryWeeksTuesday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_tuesday);
		repeatEveryWeeksWednesday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_wednesday);
		repeatEveryWeeksThursday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_thursday);
		repeatEveryWeeksFriday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_friday);
		repeatEveryWeeksSaturday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_saturday);
		repeatEveryWeeksSunday = (ToggleButton) this.findViewById(R.id.repeat_every_weeks_sunday);
		repeatEveryMonthsType = (Spinner) this.findViewById(R.id.repeat_every_months_type);
		repeatUntil = (LinearLayout) this.findViewById(R.id.repeat_until);
		repeatUntilType = (Spinner) this.findViewById(R.id.repeat_until_type);
		repeatUntilTypeOptions = (ViewAnimator) this.findViewById(R.id.repeat_until_type_options);
		repeatUntilCount = (EditText) this.findViewById(R.id.repeat_until_count);
		repeatUntilDate = (Button) this.findViewById(R.id.repeat_until_date);
		repeatUntilTime = (Button) this.findViewById(R.id.repeat_until_time);	
		splitType = (Spinner) this.findViewById(R.id.split_type);
		splitTypeOptions = (ViewAnimator) this.findViewById(R.id.split_type_options);
		splitTypeOptionTitle = (TextView) this.findViewById(R.id.split_type_option_title);
		splitTypeValue = (EditText) this.findViewById(R.id.split_type_value);
		errorActionType = (Spinner) this.findViewById(R.id.error_action_type);
		errorActionTypeOptions = (ViewAnimator) this.findViewById(R.id.error_action_type_options);
		errorTryCount = (EditText) this.findViewById(R.id.error_try_count);
		sendButton = (Button) this.findViewById(R.id.button_send);
		
		// The flash checkbox gets a listener only when the stored preference is positive.
		// Otherwise it is hidden and never wired.
		if (preferences.getInt("flash_sms_supported_30", 0) > 0) {
			sendAsFlash.setOnCheckedChangeListener(new FlashSmsCheckedListener(this));
		} else {
			sendAsFlash.setVisibility(View.GONE);
		}

		ArrayAdapter<CharSequence> scheduleTypeAdapter = ArrayAdapter.createFromResource(
	            this, R.array.schedule_type, android.R.layout.simple_spinner_item);
		scheduleTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		scheduleType.setOnItemSelectedListener(new ScheduleTypeSelectionListener(this));
		scheduleType.setAdapter(scheduleTypeAdapter);
		
		scheduleDate.setOnClickListener(new ShowDatePickerListener(this));
		scheduleTime.setOnClickListener(new ShowTimePickerListener(this));
		
		ArrayAdapter<CharSequence> scheduleDelayTypeAdapter = ArrayAdapter.createFromResource(
	            this, R.array.schedule_delay_type, android.R.layout.simple_spinner_item);
		scheduleDelayTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		scheduleDelayType.setAdapter(scheduleDelayTypeAdapter);
		// The default delay is 1 unit of the schedule_delay_type entry at position 2.
		scheduleDelayValue.setText("1");
		scheduleDelayType.setSelection(2);
		
		ArrayAdapter<CharSequence> repeatTypeAdapter = ArrayAdapter.createFromResource(
	            this, R.array.repeat_type, android.R.layout.simple_spinner_item);
		repeatTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		repeatType.setOnItemSelectedListener(new DualFlipperSelectionListener(this));
		repeatType.setAdapter(repeatTypeAdapter);
		
		repeatEveryWeeksSelectAllDays.setOnClickListener(new SelectAllCheckListener(this));
		
		// Built without a resource array and left empty here. updateDayLabel fills it at the end
		// of onPostCreate.
		dayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		repeatEveryMonthsType.setAdapter(dayAdapter);
		
		ArrayAdapter<CharSequence> repeatUntilTypeAdapter = ArrayAdapter.createFromResource(
	            this, R.array.repeat_until_type, android.R.layout.simple_spinner_item);
		repeatUntilTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		repeatUntilType.setOnItemSelectedListener(new RepeatUntilTypeSelectionListener(this));
		repeatUntilType.setAdapter(repeatUntilTypeAdapter);
		
		repeatUntilDate.setOnClickListener(new ShowRepeatUntilDatePickerListener(this));
		repeatUntilTime.setOnClickListener(new ShowRepeatUntilTimePickerListener(this));

		ArrayAdapter<CharSequence> splitTypeAdapter = ArrayAdapter.createFromResource(
				this, R.array.cut_type, android.R.layout.simple_spinner_item);
		splitTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		splitType.setOnItemSelectedListener(new CountModeSelectionListener(this));
		splitType.setAdapter(splitTypeAdapter);
		
		ArrayAdapter<CharSequence> errorActionTypeAdapter = ArrayAdapter.createFromResource(
				this, R.array.error_type, android.R.layout.simple_spinner_item);
		errorActionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		errorActionType.setOnItemSelectedListener(new ViewFlipperSelectionListener(this));
		errorActionType.setAdapter(errorActionTypeAdapter);
		
		sendButton.setOnClickListener(new SendMessageClickListener(this));
		
		// Called last, once every widget, adapter and listener has been assigned, because it
		// receives the fully wired activity.
		SendScreenInitializer.initialize(this);
	}


	// Dialog ids 2 and 3 pick the start date and time, 4 and 5 the end date and time.
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		
		Dialog dialog;
		
    	switch (id) {
    		case 2:
    		case 4:
    			// The date passed here is only the dialog's first value. onPrepareDialog sets
    			// startDate or endDate before each showing, and the listener gets the id so it
    			// knows which calendar to write.
    			dialog = new DatePickerDialog(this, new DateSetListener(this, id), 1970, 0, 1);
    			break;
    		case 3:
    		case 5:
    			// The 24-hour clock follows the device setting.
    			dialog = new TimePickerDialog(this, new TimeSetListener(this, id), 0, 0, DateFormat.is24HourFormat(this));
    			break;
    		// Any id other than 2 to 5 returns no dialog.
    		default:
    			dialog = null;
    			break;
    	}
    	
        return dialog;
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Filling from the task happens only on a fresh creation. After a restore, initialized is
		// already true, because onRestoreInstanceState runs before onPostCreate, so the widgets
		// keep their restored values.
		if (!initialized) {		
			ScheduledTask task = state.contacts.getTask();

			// Defaults to true when the preference has never been saved.
			saveMsg.setChecked(preferences.getBoolean("DefaultSaveMsg", true));
			sendAsFlash.setChecked(task.getMessageClass() == SmsMessage.MessageClass.CLASS_0);
			// A stored time in the past leaves the schedule spinner at its default and startDate
			// at now. A future time selects position 1 and becomes the new startDate.
			if (task.getScheduledTime().after(Calendar.getInstance())) {
				scheduleType.setSelection(1);
				startDate = task.getScheduledTime();
				setDateTimeText(startDate, scheduleDate, scheduleTime);
			}
			// Spinner positions are enum codes minus one, so code 1 is position 0. The calls at
			// 514, 524 and 526 follow the same rule.
			repeatType.setSelection(task.getRepeatUnit().getCode() - 1);
			switch (task.getRepeatUnit()) {
				case REPEAT_DAYS:
					repeatEveryDaysCount.setText(task.getRepeatInterval().toString());
					break;
				case REPEAT_HOURS:
					repeatEveryHoursCount.setText(task.getRepeatInterval().toString());
					break;
				case REPEAT_MINUTES:
					repeatEveryMinutesCount.setText(task.getRepeatInterval().toString());
					break;
				case REPEAT_MONTHS:
					repeatEveryMonthsCount.setText(task.getRepeatInterval().toString());
					// The stored repeat days value is used directly as a position in dayAdapter: 0
					// for the day-of-month number, 1 for the nth-weekday label.
					repeatEveryMonthsType.setSelection(task.getRepeatDays());
					break;
				case REPEAT_SECONDS:
					repeatEverySecondsCount.setText(task.getRepeatInterval().toString());
					break;
				case REPEAT_WEEKS:
					repeatEveryWeeksCount.setText(task.getRepeatInterval().toString());
					// Each selected weekday sets bit (1 << its Calendar day-of-week value)
					Integer days = task.getRepeatDays();
					repeatEveryWeeksSunday.setChecked((days & 0x000002) != 0);
					repeatEveryWeeksMonday.setChecked((days & 0x000004) != 0);
					repeatEveryWeeksTuesday.setChecked((days & 0x000008) != 0);
					repeatEveryWeeksWednesday.setChecked((days & 0x000010) != 0);
					repeatEveryWeeksThursday.setChecked((days & 0x000020) != 0);
					repeatEveryWeeksFriday.setChecked((days & 0x000040) != 0);
					repeatEveryWeeksSaturday.setChecked((days & 0x000080) != 0);
					// Select-all is checked only when all seven bits are set, 0xFE = 254. Monday
					// plus Friday, 0x04 | 0x40 = 0x44, leaves it unchecked.
					repeatEveryWeeksSelectAllDays.setChecked(days == 0x0000FE);
					break;
				case REPEAT_YEARS:
					repeatEveryYearsCount.setText(task.getRepeatInterval().toString());
					break;
			}
			repeatUntilType.setSelection(task.getEndCondition().getCode() - 1);
			// End by date copies the stored millis into endDate and redraws its buttons, and end
			// by count shows the number. Other end conditions leave these widgets at their
			// defaults.
			switch (task.getEndCondition()) {
				case REPEAT_UNTIL_DATE:
					endDate.setTimeInMillis(task.getEndValue());
					setDateTimeText(endDate, repeatUntilDate, repeatUntilTime);
					break;
				case REPEAT_UNTIL_TIMES_COUNT:
					repeatUntilCount.setText(task.getEndValue().toString());
					break;
			}
			splitType.setSelection(task.getBlockMode().getCode() - 1);
			splitTypeValue.setText(task.getPartCount().toString());
			errorActionType.setSelection(task.getRetryPolicy().getCode() - 1);
			// Only the max-tries policy has a value to show. Other policies leave errorTryCount
			// untouched.
			switch (task.getRetryPolicy()) {
				case MAX_TRY_COUNT:
					errorTryCount.setText(task.getMaxTries().toString());
					break;
			}
		}
		// Runs on both fresh and restored creations, so the monthly labels and the endDate floor
		// always follow the current startDate.
		updateDayLabel(startDate);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		int smscount = state.contacts.getTask().getSegmentCount();
		int rcptcount = state.contacts.getTask().getRecipientCount();

		// The third count is the product of the first two, e.g. 2 segments to 3 recipients gives
		// 6.
		summary.setText(getResources().getQuantityString(R.plurals.Sms_count, smscount, smscount) + 
				" x " + getResources().getQuantityString(R.plurals.Recipients_count, rcptcount, rcptcount) + 
				" " + getResources().getQuantityString(R.plurals.Sms_count, smscount * rcptcount, smscount * rcptcount));
		// Redrawn on every resume so both button pairs show the current calendars, including ones
		// restored from the bundle.
		setDateTimeText(startDate, scheduleDate, scheduleTime);
		setDateTimeText(endDate, repeatUntilDate, repeatUntilTime);

		// A task that is not new changes the send button's label to the update text.
		if (!state.contacts.getTask().isNewTask()) {
			sendButton.setText(getString(R.string.Update_task));
		}
		// Runs after onPostCreate, so a multi-segment task clears the flash box even when its
		// message class was CLASS_0.
		if (!state.contacts.getTask().isSingleSegment()) {
			sendAsFlash.setChecked(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A send task still held in the state is cancelled only when the screen closes for good;
		// across a configuration change it carries on in the retained state.
		if (isFinishing() && state.sendTask != null) {
			state.sendTask.cancel();
		}
	}
	
    @Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		Calendar date;
		
    	// Ids 2 and 3 read startDate, and ids 4 and 5 read endDate. Any other id leaves the dialog
    	// untouched.
    	switch (id) {
    		case 2:
    		case 3:
    			date = startDate;
    			break;
    		case 4:
    		case 5:
    			date = endDate;
    			break;
    		default:
    			return;
    	}
    	
		switch (id) {
			case 2:
			case 4:
				((DatePickerDialog) dialog).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
				((DatePickerDialog) dialog).setOnDismissListener(new DialogDismissListener(this, id));
				break;
			case 3:
			case 5:
				((TimePickerDialog) dialog).updateTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
				break;
		}
    }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// The calendars from onCreate are updated in place, so any object already holding them
		// sees the restored times.
		initialized = savedInstanceState.getBoolean("Initialized");
		startDate.setTimeInMillis(savedInstanceState.getLong("StartDate"));
		endDate.setTimeInMillis(savedInstanceState.getLong("EndDate"));
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Handed to the next instance through getLastNonConfigurationInstance in onCreate,
		// together with the contacts and any running send task.
		return state;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Always true, so every bundle-based recreation skips the task prefill in onPostCreate.
		outState.putBoolean("Initialized", true);
		outState.putLong("StartDate", startDate.getTimeInMillis());
		outState.putLong("EndDate", endDate.getTimeInMillis());
	}
	
	/**
	 * Replaces any send task held earlier in the state. The task is built from the contacts'
	 * current task and starts at once.
	 */
	static public void startSending(TabSend c) {
		// The task is stored in the retained state, so it survives a configuration change and
		// onDestroy can cancel it.
		c.state.sendTask = new SendMessagesTask(c, c.state.contacts.getTask());
		c.state.sendTask.execute();
	}

	/**
	 * Static wrapper so outside listeners can redraw a date and time button pair.
	 */
	static public void showDateButtons(TabSend c, Calendar date, Button dateButton, Button timeButton) {
		c.setDateTimeText(date, dateButton, timeButton);
	}
	
	private void setDateTimeText(Calendar date, Button dateButton, Button timeButton) {
		// The date and time are formatted with the device's own short date format and time format.
		dateButton.setText(DateFormat.getDateFormat(this).format(date.getTime()));
		timeButton.setText(DateFormat.getTimeFormat(this).format(date.getTime()));
	}

	/**
	 * Static wrapper so outside listeners can rebuild the monthly labels after the start date
	 * changes.
	 */
	static public void showDayCountText(TabSend c, Calendar date) {
		c.updateDayLabel(date);
	}
	
	/**
	 * Rebuilds dayAdapter from the given date. The occurrence is the weekday's rank in its month,
	 * e.g. the 15th falls in days 15 to 21, so it is 3, the third of that weekday.
	 */
	private void updateDayLabel(Calendar date) {
		String dayOfWeek = null;
		String dayInMonth;
		int occurrence = date.get(Calendar.DAY_OF_WEEK_IN_MONTH);
		
		dayAdapter.clear();
		dayAdapter.add(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
		
		// The ordinal style is chosen by the prefix of the default locale's language code. Any
		// language not listed falls back to English suffixes.
		String language = Locale.getDefault().getLanguage();
		if (language.startsWith("fr")) {
			// For French, occurrence 1 gives "1er", and every other value takes the "ème" suffix.
			switch (occurrence) {
				case 1:
					dayInMonth = "1er";
					break;
				default:
					dayInMonth = occurrence + "ème";
					break;
			}
		} else if (language.startsWith("de")) {
			dayInMonth = occurrence + ".";
		} else if (language.startsWith("es")) {
			dayInMonth = occurrence + "°";
		} else if (language.startsWith("hu")) {
			dayInMonth = occurrence + ".";
		} else if (language.startsWith("pl")) {
			// For Polish, the suffix is chosen per value from 1 to 10, and any higher value just
			// takes a period.
			switch (occurrence) {
				case 1:
					dayInMonth = occurrence + "-wszy";
					break;
				case 2:
					dayInMonth = occurrence + "-gi";
					break;
				case 3:
					dayInMonth = occurrence + "-ci";
					break;
				case 4:
				case 5:
				case 6:
					dayInMonth = occurrence + "-ty";
					break;
				case 7:
				case 8:
					dayInMonth = occurrence + "-my";
					break;
				case 9:
					dayInMonth = occurrence + "-wiąty";
					break;
				case 10:
					dayInMonth = occurrence + "-siąty";
					break;
				default:
					dayInMonth = occurrence + ".";
					break;
			}
		} else if (language.startsWith("ro")) {
			// For Romanian, occurrence 1 is a word of its own, and others are wrapped, e.g. 3
			// gives "al 3-lea".
			if (occurrence == 1) {
				dayInMonth = "primul";
			} else {
				dayInMonth = "al " + occurrence + "-lea";
			}
		} else {
			// Values from 10 to 19 always take "th". Otherwise the last digit decides, e.g. 3
			// gives "3rd" and 4 gives "4th".
			if (occurrence / 10 == 1) {
				dayInMonth = occurrence + "th";
			} else {
				switch (occurrence % 10) {
				case 1:
					dayInMonth = occurrence + "st";
					break;
				case 2:
					dayInMonth = occurrence + "nd";
					break;
				case 3:
					dayInMonth = occurrence + "rd";
					break;
				default:
					dayInMonth = occurrence + "th";
					break;
				}
			}
		}
		
		// The weekday name comes from the app's string resources, keyed by the Calendar constant.
		switch (date.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			dayOfWeek = getString(R.string.day_long_sunday);
			break;
		case Calendar.MONDAY:
			dayOfWeek = getString(R.string.day_long_monday);
			break;
		case Calendar.TUESDAY:
			dayOfWeek = getString(R.string.day_long_tuesday);
			break;
		case Calendar.WEDNESDAY:
			dayOfWeek = getString(R.string.day_long_wednesday);
			break;
		case Calendar.THURSDAY:
			dayOfWeek = getString(R.string.day_long_thursday);
			break;
		case Calendar.FRIDAY:
			dayOfWeek = getString(R.string.day_long_friday);
			break;
		case Calendar.SATURDAY:
			dayOfWeek = getString(R.string.day_long_saturday);
			break;
		}
		// The second entry combines the ordinal and the weekday name through the
		// Day_count_in_month format string.
		dayAdapter.add(getString(R.string.Day_count_in_month, dayInMonth, dayOfWeek));
		
		// An end before the given date is moved to exactly that instant and its buttons are
		// redrawn. With the start moved to 12 May while the end is 10 May, the end becomes the
		// same 12 May time.
		if (endDate.before(date)) {
			endDate.setTimeInMillis(date.getTimeInMillis());
			setDateTimeText(endDate, repeatUntilDate, repeatUntilTime);
		}
	}

}

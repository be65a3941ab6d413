/*
 * Describes one scheduled SMS job: text, message class, recipients kept as phone-number strings,
 * repeat rule, end condition, split mode and retry policy. computeNextSchedule moves scheduledTime
 * to the next occurrence and also uses up the count-based end condition, so each call changes the
 * task. Recipients become Contact objects only in getRecipients, by lookup in Contacts. A null id
 * marks a task not yet stored, and copy produces such a task.
 */
package goodluck;

import android.telephony.SmsMessage;
import android.telephony.SmsMessage.MessageClass;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ScheduledTask implements Serializable {

	private Long id;
	/**
	 * Set once from the constructor's id; setId does not change it.
	 */
	private boolean isNewTask;
	private String message;
	private MessageClass messageClass;
	/**
	 * Phone-number strings, so two contacts with the same number count as one recipient.
	 */
	private Set recipients;

	private boolean saveMessage;
	private boolean activated;

	private RepeatType repeatUnit;
	private Integer repeatInterval;
	/**
	 * With REPEAT_WEEKS this is a weekday bit mask, where bit n stands for Calendar.DAY_OF_WEEK
	 * value n (Sunday 1 through Saturday 7). With REPEAT_MONTHS, a value of 1 means keep the same
	 * nth weekday of the month.
	 */
	private Integer repeatDays;
	private RepeatUntilType endCondition;
	/**
	 * Holds the remaining occurrence count for REPEAT_UNTIL_TIMES_COUNT, or an end time in epoch
	 * milliseconds for REPEAT_UNTIL_DATE.
	 */
	private Long endValue;
	private Calendar scheduledTime;

	private SplitType blockMode;
	private Integer partCount;

	private ErrorAction retryPolicy;
	private Integer maxTries;

	public ScheduledTask(final Long id) {
		this.id = id;
		this.isNewTask = id == null;
		this.messageClass = MessageClass.CLASS_1;
		this.scheduledTime = Calendar.getInstance();
		this.message = new String();
		this.recipients = new HashSet();
		this.saveMessage = true;
		this.activated = true;
		this.repeatUnit = RepeatType.NO_REPEAT;
		this.repeatInterval = 1;
		this.repeatDays = 0;
		this.endCondition = RepeatUntilType.UNKNOWN;
		this.endValue = 0L;
		this.blockMode = SplitType.BLOCK;
		this.partCount = 1;
		this.retryPolicy = ErrorAction.MAX_TRY_COUNT;
		this.maxTries = 3;
	}

	public Calendar computeNextSchedule() {
		// Works on a copy, so scheduledTime stays unchanged until the final assignment.
		Calendar nextSchedule = Calendar.getInstance();
		nextSchedule.setTimeInMillis(this.scheduledTime.getTimeInMillis());
		switch (this.repeatUnit) {
			case NO_REPEAT:
				nextSchedule = null;
				break;
			case REPEAT_SECONDS:
				nextSchedule.add(Calendar.SECOND, this.repeatInterval);
				break;
			case REPEAT_MINUTES:
				nextSchedule.add(Calendar.MINUTE, this.repeatInterval);
				break;
			case REPEAT_HOURS:
				nextSchedule.add(Calendar.HOUR, this.repeatInterval);
				break;
			case REPEAT_DAYS:
				nextSchedule.add(Calendar.DATE, this.repeatInterval);
				break;
			case REPEAT_WEEKS:
				// step to the next selected weekday (bit mask), then skip the remaining weeks if a new week began
				boolean weekAdded = false;
				do {
					nextSchedule.add(Calendar.DATE, 1);
					// Passing the locale's first weekday means a new week has begun, and only then
					// do the extra weeks of a multi-week interval apply.
					if (nextSchedule.get(Calendar.DAY_OF_WEEK) == nextSchedule.getFirstDayOfWeek()) {
						weekAdded = true;
					}
				} while ((this.repeatDays.intValue() & (int) Math.pow(2, nextSchedule.get(Calendar.DAY_OF_WEEK))) == 0);
				if (weekAdded && this.repeatInterval.intValue() > 1) {
					// Example: with interval 2, moving from Thursday to Monday crosses a week
					// start, so one more week is added and the task lands on the Monday after
					// next.
					nextSchedule.add(Calendar.WEEK_OF_YEAR, this.repeatInterval.intValue() - 1);
				}
				break;
			case REPEAT_MONTHS:
				// Records the weekday and its occurrence within the month before moving, for
				// example the second Tuesday.
				final int day = nextSchedule.get(Calendar.DAY_OF_WEEK);
				final int count = nextSchedule.get(Calendar.DAY_OF_WEEK_IN_MONTH);
				// Calendar.add keeps the day of month, clamped to the month's last day when it
				// does not exist; 31 January plus one month gives the end of February.
				nextSchedule.add(Calendar.MONTH, this.repeatInterval);
				if (this.repeatDays.intValue() == 1) {
					nextSchedule.set(Calendar.DAY_OF_WEEK, day);
					// Re-applies the saved weekday and occurrence, so the second Tuesday maps to
					// the second Tuesday of the target month.
					nextSchedule.set(Calendar.DAY_OF_WEEK_IN_MONTH, count);
				}
				break;
			case REPEAT_YEARS:
				nextSchedule.add(Calendar.YEAR, this.repeatInterval);
				break;
		}
		switch (this.endCondition) {
			case REPEAT_UNTIL_TIMES_COUNT:
				// Counts down on every call, even when the repeat unit has already ended the
				// series. Example: endValue 3 goes to 2, then 1, then 0, so the third call returns
				// null.
				--this.endValue;
				if (this.endValue <= 0) {
					nextSchedule = null;
				}
				break;
			case REPEAT_UNTIL_DATE:
				final Calendar limit = Calendar.getInstance();
				limit.setTimeInMillis(this.endValue);
				// A next time equal to the limit already counts as too late.
				if (nextSchedule != null && !nextSchedule.before(limit)) {
					nextSchedule = null;
				}
				break;
		}
		// When the series ends, scheduledTime itself becomes null.
		this.scheduledTime = nextSchedule;
		return nextSchedule;
	}

	/**
	 * The copy gets a null id, so it is a new task, and its own recipient set and scheduledTime
	 * Calendar.
	 */
	public ScheduledTask copy() {
		final ScheduledTask t = new ScheduledTask(null);
		t.activated = this.activated;
		t.scheduledTime = (Calendar) this.scheduledTime.clone();
		t.retryPolicy = this.retryPolicy;
		t.maxTries = this.maxTries;
		t.message = this.message;
		t.messageClass = this.messageClass;
		t.recipients = new HashSet(this.recipients);
		t.repeatDays = this.repeatDays;
		t.repeatInterval = this.repeatInterval;
		t.repeatUnit = this.repeatUnit;
		t.endCondition = this.endCondition;
		t.endValue = this.endValue;
		t.saveMessage = this.saveMessage;
		t.blockMode = this.blockMode;
		t.partCount = this.partCount;
		return t;
	}

	public Calendar getScheduledTime() {
		return this.scheduledTime;
	}

	public Long getId() {
		return this.id;
	}

	public ErrorAction getRetryPolicy() {
		return this.retryPolicy;
	}

	public Integer getMaxTries() {
		return this.maxTries;
	}

	public String getMessage() {
		return this.message;
	}

	public MessageClass getMessageClass() {
		return this.messageClass;
	}

	public Collection getRecipients() {
		// Builds a new set on each call. A number without a matching contact becomes a Contact
		// made from the number alone.
		final Collection rets = new HashSet();
		final Iterator it = this.recipients.iterator();
		while (it.hasNext()) {
			final String key = (String) it.next();
			final Contact c = Contacts.getContactByNumber(key);
			if (c != null) {
				rets.add(c);
			} else {
				rets.add(new Contact(key));
			}
		}
		return rets;
	}

	public int getRecipientCount() {
		return this.recipients.size();
	}

	public Integer getRepeatDays() {
		return this.repeatDays;
	}

	public Integer getRepeatInterval() {
		return this.repeatInterval;
	}

	public RepeatType getRepeatUnit() {
		return this.repeatUnit;
	}

	public RepeatUntilType getEndCondition() {
		return this.endCondition;
	}

	public Long getEndValue() {
		return this.endValue;
	}

	public boolean isSaveMessage() {
		return this.saveMessage;
	}

	public int getSegmentCount() {
		// The first element of SmsMessage.calculateLength is the number of SMS parts the text
		// needs; an empty message counts as zero parts.
		return this.message.length() > 0 ? SmsMessage.calculateLength(this.message, false)[0] : 0;
	}

	public SplitType getBlockMode() {
		return this.blockMode;
	}

	public Integer getPartCount() {
		return this.partCount;
	}

	public boolean isActivated() {
		return this.activated;
	}

	public boolean isSingleSegment() {
		final int tab[] = SmsMessage.calculateLength(this.message, false);
		// True only for a non-empty text that fits in one part.
		return this.message.length() > 0 && tab[0] == 1;
	}

	public boolean isNewTask() {
		return this.isNewTask;
	}

	public boolean isPastDue() {
		// Past due means more than 60000 ms, one minute, after the scheduled time.
		return Calendar.getInstance().getTimeInMillis() - this.scheduledTime.getTimeInMillis() > 60000L;
	}

	public boolean hasRecipient(final Contact contact) {
		// Matches by phone number only.
		return this.recipients.contains(contact.getNumber());
	}

	public void addRecipient(final Contact contact) {
		this.addRecipientKey(contact.getNumber());
	}

	public void addRecipientKey(final String key) {
		this.recipients.add(key);
	}

	public void setActivated(final boolean isActivated) {
		this.activated = isActivated;
	}

	public void setScheduledTime(final Calendar scheduledTime) {
		// Stores the caller's Calendar itself, so later changes to it change the task.
		this.scheduledTime = scheduledTime;
	}

	public void setScheduledTimeMillis(final Long millis) {
		// Changes the existing Calendar in place.
		this.scheduledTime.setTimeInMillis(millis);
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public void setRetryPolicy(final ErrorAction retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	public void setMaxTries(final Integer maxTries) {
		this.maxTries = maxTries;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setMessageClass(final MessageClass messageClass) {
		this.messageClass = messageClass;
	}

	public void setRepeatDays(final Integer repeatDays) {
		this.repeatDays = repeatDays;
	}

	public void setRepeatInterval(final Integer interval) {
		this.repeatInterval = interval;
	}

	public void setRepeatUnit(final RepeatType repeatUnit) {
		this.repeatUnit = repeatUnit;
	}

	public void setEndCondition(final RepeatUntilType endCondition) {
		this.endCondition = endCondition;
	}

	public void setEndValue(final Long endValue) {
		this.endValue = endValue;
	}

	public void setSaveMessage(final boolean saveMessage) {
		this.saveMessage = saveMessage;
	}

	public void setBlockMode(final SplitType blocking) {
		this.blockMode = blocking;
	}

	public void setPartCount(final Integer partCount) {
		this.partCount = partCount;
	}

	public void toggleRecipient(final Contact contact) {
		// Adds the contact's number if it is absent and removes it if it is present.
		if (this.hasRecipient(contact)) {
			this.removeRecipient(contact);
		} else {
			this.addRecipient(contact);
		}
	}

	public void removeRecipient(final Contact contact) {
		final String key = contact.getNumber();
		this.recipients.remove(key);
	}

}

/*
 * Holds one history row: id, send time, number, text and SmsStatus. The class is Serializable, and
 * nothing is cached. The name and label getters look the number up in Contacts on every call.
 */
package goodluck;

import android.content.Context;

import java.io.Serializable;
import java.util.Calendar;

public final class HistoryEntry implements Serializable
{
	private Long entryId;
	private Calendar date;
	private String number;
	private String body;
	private SmsStatus status;

	/**
	 * date is unboxed here and must not be null; the milliseconds become a Calendar in the
	 * device's default time zone.
	 */
	public HistoryEntry(Long entryId, Long date, String number, String body, SmsStatus status)
	{
		this.entryId = entryId;
		this.date = Calendar.getInstance();
		this.date.setTimeInMillis(date.longValue());
		this.number = number;
		this.body = body;
		this.status = status;
	}

	public final Calendar getDate()
	{
		return this.date;
	}

	public final Long getEntryId()
	{
		return this.entryId;
	}

	/**
	 * Falls back to the raw number when no contact matches it, so an unknown number is shown as it
	 * was sent.
	 */
	public final String getRecipientName()
	{
		String recipientName = this.number;
		Contact contact = Contacts.getContactByNumber(this.number);

		if (contact != null)
		{
			recipientName = contact.getDisplayName();
		}

		return recipientName;
	}

	public final String getBody()
	{
		return this.body;
	}

	public final String getNumber()
	{
		return this.number;
	}

	/**
	 * Same fallback as the name getter, but a matched contact gives its label for the given
	 * context.
	 */
	public final String getAddressLabel(Context context)
	{
		String addressPlusType = this.number;
		Contact contact = Contacts.getContactByNumber(this.number);

		if (contact != null)
		{
			addressPlusType = contact.getLabel(context);
		}

		return addressPlusType;
	}

	public final SmsStatus getStatus()
	{
		return this.status;
	}
}

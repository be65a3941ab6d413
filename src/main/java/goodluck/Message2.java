package goodluck;

import android.content.Context;

import java.io.Serializable;
import java.util.Calendar;

public final class Message2 implements Serializable
{
	private Long entryId;
	private Calendar date;
	private String number;
	private String body;
	private SmsStatus folder;

	public Message2(Long entryId, Long date, String number, String body, SmsStatus folder)
	{
		this.entryId = entryId;
		this.date = Calendar.getInstance();
		this.date.setTimeInMillis(date.longValue());
		this.number = number;
		this.body = body;
		this.folder = folder;
	}

	public final Calendar getDate()
	{
		return this.date;
	}

	public final Long getEntryId()
	{
		return this.entryId;
	}

	public final String getSenderName()
	{
		String senderName = this.number;
		Contact contact = Contacts.getContactByNumber(this.number);

		if (contact != null)
		{
			senderName = contact.getDisplayName();
		}

		return senderName;
	}

	public final String getBody()
	{
		return this.body;
	}

	public final String getNumber()
	{
		return this.number;
	}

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

	public final SmsStatus getFolder()
	{
		return this.folder;
	}
}

/*
 * Contact holds one phone entry: row and contact ids, display name, an upper-cased accent-stripped
 * sort key, given and family names, the number and its phone type. Photos are shared by all
 * instances in a static map keyed by contact id, with one default bitmap as the fallback.
 * loadDefaultPhoto should run before putPhoto, because a photo is only scaled down to the
 * default's size once the default exists. The number-only constructor copies fields from the
 * Contacts lookup by number, or fills placeholders when the number is not cached.
 */
package goodluck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.sybetro.smsflow.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Contact implements Serializable
{
	/**
	 * Shared by every instance and keyed by contact id; values are Bitmaps and are read back with
	 * a cast in getPhoto.
	 */
	private static Map photos = new HashMap();
	private static Bitmap defaultPhoto = null;

	private Long entryId;
	private Long contactId;
	private String displayName;
	private String sortKey;
	private String givenName;
	private String familyName;
	private String number;
	private Integer type;
	
	public static void loadDefaultPhoto(Context context)
	{
		if (Contact.defaultPhoto == null)
		{
			Contact.defaultPhoto = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_picture);
		}
	}

	public static void putPhoto(Long contactId, Bitmap photo)
	{
		if (contactId != null && photo != null)
		{
			// Scales only when both sides are at least the default's size, and it does not keep
			// the aspect ratio. With a 96x96 default, a 200x150 photo becomes 96x96, while an
			// 80x200 photo is stored unchanged.
			if (Contact.defaultPhoto != null && photo.getWidth() >= Contact.defaultPhoto.getWidth() && photo.getHeight() >= Contact.defaultPhoto.getHeight())
			{
				photo = Bitmap.createScaledBitmap(photo, Contact.defaultPhoto.getWidth(), Contact.defaultPhoto.getHeight(), false); 
			}

			// A null id or a null photo is ignored, so a failed decode leaves any earlier photo
			// for that id in place.
			Contact.photos.put(contactId, photo);
		}
	}

	public Contact(Long entryId, Long contactId, String displayName, String number, Integer type)
	{
		this.entryId = entryId;
		this.contactId = contactId;
		this.displayName = displayName;
		this.sortKey = AdUtils.stripAccents(displayName).toUpperCase();
		this.givenName = null;
		this.familyName = null;
		this.number = number;
		this.type = type;
	}

	public Contact(String number)
	{
		this.number = number;

		// This relies on Contacts having been loaded. Before that the lookup returns null and the
		// placeholder branch runs.
		Contact contact = Contacts.getContactByNumber(this.number);

		if (contact != null)
		{
			this.entryId = contact.entryId;
			this.contactId = contact.contactId;
			this.displayName = contact.displayName;
			this.sortKey = AdUtils.stripAccents(this.displayName).toUpperCase();
			this.givenName = contact.givenName;
			this.familyName = contact.familyName;
			this.type = contact.type;
		}
		else
		{
			// For an unknown number, the ids and type are 0, the shown name is the number itself
			// and the sort key is empty.
			this.entryId = Long.valueOf(0);
			this.contactId = Long.valueOf(0);
			this.displayName = this.number;
			this.sortKey = "";
			this.givenName = "";
			this.familyName = "";
			this.type = Integer.valueOf(0);
		}
	}

	public final Long getContactId()
	{
		return this.contactId;
	}

	public final String getDisplayName()
	{
		return this.displayName;
	}

	public final String getSortKey()
	{
		return this.sortKey;
	}

	public final String getFamilyName()
	{
		return this.familyName;
	}

	public final String getGivenName()
	{
		return this.givenName;
	}

	public final Long getEntryId()
	{
		return this.entryId;
	}

	public final String getNumber()
	{
		return this.number;
	}

	public final String getLabel(Context context)
	{
		String label = "";
		// Any type not matched below falls back to Other, including type 0 from unknown numbers.
		int labelId = R.string.Other;

		switch (this.type.intValue())
		{
			case Phone.TYPE_MOBILE:
				{
					labelId = R.string.Mobile;
				}

				break;
			case Phone.TYPE_HOME:
				{
					labelId = R.string.Home;
				}

				break;
			case Phone.TYPE_WORK:
				{
					labelId = R.string.Work;
				}

				break;
		}

		// A mobile entry gives the number followed by the localized Mobile string in parentheses,
		// for example "+123 (Mobile)".
		label = this.number + " (" + context.getString(labelId) + ")";

		return label;
	}

	public final Integer getType()
	{
		return this.type;
	}

	public final Bitmap getPhoto()
	{
		// The containsKey check makes ids with no stored photo, such as the 0 used for unknown
		// numbers, return the default bitmap, which is null until loadDefaultPhoto has run.
		if (Contact.photos.containsKey(this.contactId))
		{
			return (Bitmap)Contact.photos.get(this.contactId);
		}
		else
		{
			return Contact.defaultPhoto;
		}
	}

	public final void setFamilyName(String familyName)
	{
		this.familyName = familyName;
	}

	public final void setGivenName(String givenName)
	{
		this.givenName = givenName;
	}
}

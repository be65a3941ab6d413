/*
 * Keeps a static in-memory cache of SMS-capable phone entries from the contacts provider: a list
 * sorted by display name, plus maps by contact id and by number. loadContacts fills these once,
 * then loadNames adds given and family names to entries already in the id map, then loadPhotos
 * optionally decodes photos into Contact's shared photo map. Each stage sets its own loaded flag,
 * so later calls skip it. reloadIfReady resets all flags and the cache only after every stage has
 * finished, then starts a background load; the constructor also starts one.
 */
package goodluck;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.sybetro.smsflow.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class Contacts implements Serializable
{
	/**
	 * Shared state that readers use without locking. It is written under nameLock in loadContacts
	 * and cleared by reloadIfReady.
	 */
	public static ArrayList contacts = new ArrayList();
	/**
	 * Holds one entry per contact id, so for a contact with several numbers the last row put wins.
	 */
	public static HashMap contactsById = new HashMap();
	public static HashMap contactsByNumber = new HashMap();
	public static Boolean contactsLoaded = Boolean.valueOf(false);
	public static Boolean namesLoaded = Boolean.valueOf(false);
	public static Boolean photosLoaded = Boolean.valueOf(false);
	/**
	 * The main load and the name load share nameLock, so they never overlap; photos use their own
	 * lock.
	 */
	private static final Object nameLock = new Object();
	private static final Object photoLock = new Object();

	private ScheduledTask task = new ScheduledTask(null);

	private static void clearCache()
	{
		Contacts.contacts.clear();
		Contacts.contactsById.clear();
		Contacts.contactsByNumber.clear();
	}

	public static Contact getContactAt(int position)
	{
		return (Contact)Contacts.contacts.get(position);
	}

	public static Contact getContactById(long contactId)
	{
		return (Contact)Contacts.contactsById.get(Long.valueOf(contactId));
	}

	public static Contact getContactByNumber(String number)
	{
		return (Contact)Contacts.contactsByNumber.get(number);
	}

	public static int getCount()
	{
		return Contacts.contacts.size();
	}

	public static int getIdCount()
	{
		return Contacts.contactsById.size();
	}

	public static ArrayList getContacts()
	{
		return Contacts.contacts;
	}

	private static void loadContactsAsync(Context context)
	{
		new ContactLoadTask(context).execute(new Void[0]);
	}

	private static void loadNames(Context context)
	{
		synchronized (Contacts.nameLock)
		{
			// Runs once until reloadIfReady resets the flag.
			if (!Contacts.namesLoaded.booleanValue())
			{
				ContentResolver resolver = context.getContentResolver();

				if (resolver != null)
				{
					// Selects structured-name rows that have a non-null family name (data3); data2
					// holds the given name.
					Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {"data2", "data3", "contact_id"}, "mimetype=? AND data3 IS NOT NULL", new String[] {"vnd.android.cursor.item/name"}, null);

					if (cursor != null && cursor.moveToFirst())
					{
						int givenNameIndex = cursor.getColumnIndex("data2");
						int familyNameIndex = cursor.getColumnIndex("data3");
						int contactIdIndex = cursor.getColumnIndex("contact_id");

						do
						{
							Long contactId = Long.valueOf(cursor.getLong(contactIdIndex));
							Contact contact = (Contact)Contacts.contactsById.get(contactId);
							
							// Name rows for contacts not in the cache are skipped, for example
							// contacts with no well-formed SMS number.
							if (contact != null)
							{
								contact.setGivenName(cursor.getString(givenNameIndex));
								contact.setFamilyName(cursor.getString(familyNameIndex));
							}
						}
						while (cursor.moveToNext());
					}

					if (cursor != null && !cursor.isClosed())
					{
						cursor.close();
					}
				}

				// Set even when the resolver is null or no rows came back, so names are not
				// retried before a reload.
				Contacts.namesLoaded = Boolean.valueOf(true);
			}
		}
	}

	private static void loadPhotos(Context context)
	{
		synchronized (Contacts.photoLock)
		{
		    if (!Contacts.photosLoaded)
		    {
	    		Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {"contact_id", "data15"}, null, null, null);
	
	        	if (cursor != null)
		    	{
					try
					{
						int contactIdIndex = cursor.getColumnIndex("contact_id");
						int contactPhotoIndex = cursor.getColumnIndex("data15");
			
						if (cursor != null && cursor.moveToFirst())
						{
							do
							{
								// Failures are caught per row, so one bad photo does not stop the
								// loop. An OutOfMemoryError while decoding just skips that photo.
								try
					    		{
									if (!cursor.isNull(contactPhotoIndex))
									{
										byte[] data = cursor.getBlob(contactPhotoIndex);
										
										try
										{
											// If decodeByteArray returns null, putPhoto ignores
											// it.
											Contact.putPhoto(Long.valueOf(cursor.getLong(contactIdIndex)), BitmapFactory.decodeByteArray(data, 0, data.length));
										}
										catch (OutOfMemoryError e) {}
									}
								}
					    		catch (Throwable e) {}
							}
							while (cursor.moveToNext());
						}
					}
					finally
					{
						if (cursor != null)
						{
							cursor.close();
						}
					}
	        	}
	
		        // Set even when the query returned null, so photos wait for the next reload.
		        Contacts.photosLoaded = true;
		    }
		}
	}

	public static void loadContacts(Context context, Boolean loadPhotos)
	{
		synchronized (Contacts.nameLock)
		{
		    if (!Contacts.contactsLoaded)
		    {
	    		// Rows are ordered by localized display name, then super-primary rows first.
	    		// Numbers are deduplicated below, so within one name the primary row's copy of a
	    		// number is the one kept.
	    		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {"", "contact_id", "display_name", "data1", "data2"}, null, null, "display_name COLLATE LOCALIZED ASC, is_super_primary DESC");

	        	if (cursor != null)
		    	{
					try
					{
						int entryIdIndex = cursor.getColumnIndex("");
						int contactIdIndex = cursor.getColumnIndex("contact_id");
						int displayNameIndex = cursor.getColumnIndex("display_name");
						int numberIndex = cursor.getColumnIndex("data1");
						int typeIndex = cursor.getColumnIndex("data2");
			
						if (cursor != null && cursor.moveToFirst())
						{
							// The old cache is cleared only once the query has at least one row.
							// An empty result leaves the previous entries in place.
							Contacts.clearCache();

							HashSet numbers = new HashSet();
							
							do
							{
								try
								{
									String number = cursor.getString(numberIndex);

									// Keeps only well-formed SMS addresses, and only the first row
									// for each number. If two contacts share a number, the one
									// earlier in sort order owns it in every collection.
									if (PhoneNumberUtils.isWellFormedSmsAddress(number) && !numbers.contains(number))
									{
										Contact contact = new Contact(Long.valueOf(cursor.getLong(entryIdIndex)), Long.valueOf(cursor.getLong(contactIdIndex)), cursor.getString(displayNameIndex), number, Integer.valueOf(cursor.getInt(typeIndex)));
										Contacts.contacts.add(contact);
										Contacts.contactsById.put(contact.getContactId(), contact);
										Contacts.contactsByNumber.put(contact.getNumber(), contact);
										numbers.add(number);
									}
								}
								catch (NullPointerException e) {}
							}
							while (cursor.moveToNext());
						}
					}
					catch (Throwable e) {}
					finally
					{
						if (cursor != null)
						{
							cursor.close();
						}
					}

					// Loading the default photo after the contacts but before loadPhotos lets
					// putPhoto scale each decoded photo to the default's size.
					Contact.loadDefaultPhoto(context);
	        	}

    			Contacts.contactsLoaded = Boolean.valueOf(true);
    		}
    	}

    	// These run outside the lock on every call; their own flags make repeated calls no-ops.
    	Contacts.loadNames(context);

    	if (loadPhotos.booleanValue())
    	{
    		Contacts.loadPhotos(context);
    	}
    }

	public static Boolean isContactsLoaded()
	{
		return Contacts.contactsLoaded;
	}

	public static void reloadIfReady(Context context)
	{
		// Does nothing while a load is still running. If loadContacts was only ever called without
		// photos, photosLoaded stays false and no reload happens.
		if (Contacts.contactsLoaded.booleanValue() && Contacts.namesLoaded.booleanValue() && Contacts.photosLoaded.booleanValue())
		{
			Contacts.contactsLoaded = Boolean.valueOf(false);
			Contacts.namesLoaded = Boolean.valueOf(false);
			Contacts.photosLoaded = Boolean.valueOf(false);
			// The cache is emptied before the async load starts, so readers see no contacts until
			// it finishes.
			Contacts.clearCache();
			Toast.makeText(context, R.string.Loading_contacts, Toast.LENGTH_SHORT).show();
			Contacts.loadContactsAsync(context);
		}
	}

	public Contacts(Context context, ScheduledTask task)
	{
		// A null task is replaced with a new ScheduledTask(null), so getTask never returns null.
		if (task != null)
		{
			this.task = task;
		}
		else
		{
			this.task = new ScheduledTask(null);
		}

		Contacts.loadContactsAsync(context);
	}

	public final ScheduledTask getTask()
	{
		return this.task;
	}
}

/*
 * Runs Contacts.loadContacts with photos enabled on an AsyncTask background thread and returns no
 * result; the context is kept for the task's lifetime.
 */
package goodluck;

import android.content.Context;
import android.os.AsyncTask;

final class ContactLoadTask extends AsyncTask
{
	private final Context context;

	ContactLoadTask(Context context)
	{
		super();
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		Contacts.loadContacts(context, true);
		
		return null;
	}
}

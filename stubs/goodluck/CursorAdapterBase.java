// Stand-in for the support library's cursor adapter base (outside library).
package goodluck;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class CursorAdapterBase extends BaseAdapter
{
	boolean dataValid;

	/**
	 * The context is ignored and nothing is kept, unlike the support library's CursorAdapter,
	 * which keeps its context.
	 */
	public CursorAdapterBase(Context context)
	{
	}

	public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

	public View newDropDownView(Context context, Cursor cursor, ViewGroup parent)
	{
		return newView(context, cursor, parent);
	}
}

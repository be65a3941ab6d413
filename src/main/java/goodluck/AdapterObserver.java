/*
 * Forwards data-set events to a CursorAdapterBase: onChanged marks its data valid and
 * onInvalidated marks it invalid, each before the adapter notifies its own observers.
 */
package goodluck;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver
{
	private CursorAdapterBase adapter;

	private AdapterObserver(CursorAdapterBase adapter)
	{
		this.adapter = adapter;
	}

	AdapterObserver(CursorAdapterBase adapter, byte dummy)
	{
		this(adapter);
	}

	@Override
	public final void onChanged()
	{
		adapter.dataValid = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onInvalidated()
	{
		adapter.dataValid = false;
		adapter.notifyDataSetInvalidated();
	}
}

/*
 * Runs the adapter's query on the filter's worker thread and swaps in the resulting cursor:
 * performFiltering queries, and publishResults installs the cursor on the UI thread when it is
 * new.
 */
package goodluck;

import android.database.Cursor;
import android.widget.Filter;

final class RecipientCursorFilter extends Filter
{
    private CursorQueryClient adapter;

    RecipientCursorFilter(CursorQueryClient cursorAdapter)
    {
        this.adapter = cursorAdapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue)
    {
        return adapter.convertToString((Cursor) resultValue);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint)
    {
        Cursor cursor = adapter.runQuery(constraint);

        FilterResults results = new FilterResults();
        // A null cursor is reported as zero results with no values.
        if (cursor != null)
        {
            results.count = cursor.getCount();
            results.values = cursor;
        } else
        {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results)
    {
        Cursor oldCursor = adapter.getCursor();

        // Null results or the cursor already shown leave the adapter as it is, so it swaps only
        // when the query returned a different cursor.
        if (results.values != null && results.values != oldCursor)
        {
            adapter.changeCursor((Cursor) results.values);
        }
    }
}

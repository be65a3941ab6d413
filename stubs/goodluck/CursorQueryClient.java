// Stand-in for the support library's cursor filter client (outside library).
package goodluck;

import android.database.Cursor;

public interface CursorQueryClient
{
	CharSequence convertToString(Cursor cursor);

	Cursor runQuery(CharSequence constraint);

	Cursor getCursor();

	void changeCursor(Cursor cursor);
}

/*
 * Abstract SQLiteOpenHelper that creates a crashes table at schema version 7. An upgrade from any
 * older version drops the table and recreates it, losing all stored rows.
 */
package goodluck;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class CrashDatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Per-instance guard, so createCrashesTable issues CREATE at most once for each helper object.
	 */
	private boolean tableCreated = false;

	public CrashDatabaseHelper(Context context, String name)
	{
		super(context, name, null, 7);
	}
	
	private void createCrashesTable(SQLiteDatabase database)
	{
		if (!this.tableCreated)
		{
			database.execSQL("CREATE TABLE crashes (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, version INTEGER NOT NULL, update_date INTEGER NOT NULL, launches INTEGER NOT NULL, message TEXT NULL, stack TEXT NULL, uactions TEXT NULL);");
			this.tableCreated = true;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database)
	{
		this.createCrashesTable(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		database.execSQL("DROP TABLE IF EXISTS crashes");
		this.createCrashesTable(database);
	}
}

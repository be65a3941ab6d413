/*
 * Persists scheduled SMS tasks, their recipients and a send history in SQLite, through one
 * process-wide instance obtained from getInstance. After each table change, touchMetaTime stamps
 * the db_meta_data row for "actions" or "history", so getActionsLastModified and
 * getHistoryLastModified report when that data last changed. readAction turns a row into a task
 * and runs a second query for its recipients, while saveAction writes a task and rewrites its
 * recipient rows. processAction and advanceRepeat move a task's schedule forward, then save it or
 * delete it. Database calls run inside synchronized(this), and a failure to open the writable
 * database is rethrown with the accumulated log.
 */
package goodluck;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public final class FlowDatabase extends CrashDatabaseHelper {
	/**
	 * Shared instance, created lazily by getInstance and cleared by closeInstance.
	 */
	private static FlowDatabase instance = null;
	/**
	 * Static, so it spans every helper created in the process.
	 */
	private static String log = "";

	/**
	 * MONTH is zero-based. The log only grows and is attached to every exception raised by
	 * throwWithLog.
	 */
	private static void appendLog(String logMessage) {
		Calendar now = Calendar.getInstance();
		// Each entry reads pid:tid, then the Java thread id in parentheses, then date and time
		// with unpadded fields, then the message, ending in a newline.
		FlowDatabase.log = FlowDatabase.log + Process.myPid() + ":"
				+ Process.myTid() + " (" + Thread.currentThread().getId()
				+ "), " + now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DAY_OF_MONTH)
				+ " " + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND)
				+ "." + now.get(Calendar.MILLISECOND) + ": " + logMessage + "\n";
	}

	public static synchronized void closeInstance() {
		// Closing inside synchronized(instance) waits for any synchronized(this) database block in
		// progress; clearing the field afterwards makes the next getInstance build a fresh helper.
		if (FlowDatabase.instance != null) {
			synchronized (FlowDatabase.instance) {
				FlowDatabase.instance.close();
			}
			FlowDatabase.instance = null;
		}
	}

	public static synchronized FlowDatabase getInstance(Context context) {
		appendLog("Access");
		if (FlowDatabase.instance == null) {
			appendLog("Creation");
			// The application context is kept, so the singleton does not hold on to the caller's
			// context.
			FlowDatabase.instance = new FlowDatabase(
					context.getApplicationContext());
			appendLog("Created");
			try {
				// Opening the writable database at once makes creation or upgrade failures surface
				// here, wrapped with the log, rather than at a later query.
				FlowDatabase.instance.getWritableDatabase();
				appendLog("Write mode: OK");
			} catch (Exception ex) {
				appendLog("Write mode: FAILED!");
				throwWithLog(ex);
			}
		}
		appendLog("Return OK");
		return FlowDatabase.instance;
	}

	public static String getName() {
		return "smsflow";
	}

	private static void throwWithLog(Exception ex) {
		// Always throws; the original exception is kept as the cause, and the log follows its
		// message after a blank line.
		throw new RuntimeException(ex.getMessage() + "\n\n" + log, ex);
	}

	private FlowDatabase(Context context) {
		super(context, getName());
	}

	public final Long insertHistory(String number, String text,
			SmsStatus status) {
		// Returns the new row id, or -1 if SQLite rejects the insert; the entry's date is the
		// current time in milliseconds.
		ContentValues values = new ContentValues();
		values.put("date",
				Long.valueOf(Calendar.getInstance().getTimeInMillis()));
		values.put("phone_number", number);
		values.put("message", text);
		values.put("status", Integer.valueOf(status.getCode()));
		Long rowId = Long.valueOf(0);
		synchronized (this) {
			rowId = Long.valueOf(getWritableDatabase().insert(
					"history", null, values));
		}
		// The history timestamp is a separate write made after the lock is released.
		touchMetaTime("history");
		return rowId;
	}

	public final void clearActionsAndRecipients() {
		synchronized (this) {
			getWritableDatabase().delete("recipients", null, null);
			getWritableDatabase().delete("actions", null, null);
		}
		touchMetaTime("actions");
	}

	public final void clearHistory() {
		synchronized (this) {
			getWritableDatabase().delete("history", null, null);
		}
		touchMetaTime("history");
	}

	public final void clearDelivered() {
		synchronized (this) {
			getWritableDatabase().delete(
					"history",
					"status = ?",
					new String[] { String.valueOf(SmsStatus.DELIVERED
							.getCode()) });
		}
		touchMetaTime("history");
	}

	public final void clearFailed() {
		synchronized (this) {
			// Only the four ERROR_ statuses are removed; SENDING, SENT, DELIVERED, CANCELLED and
			// UNKNOWN rows stay.
			getWritableDatabase()
					.delete("history",
							"status = ? OR status = ? OR status = ? OR status = ?",
							new String[] {
									String.valueOf(SmsStatus.ERROR_GENERIC_FAILURE
											.getCode()),
									String.valueOf(SmsStatus.ERROR_NO_SERVICE
											.getCode()),
									String.valueOf(SmsStatus.ERROR_NULL_PDU
											.getCode()),
									String.valueOf(SmsStatus.ERROR_RADIO_OFF
											.getCode()) });
		}
		touchMetaTime("history");
	}

	public final void clearSent() {
		synchronized (this) {
			getWritableDatabase().delete("history", "status = ?",
					new String[] { String.valueOf(SmsStatus.SENT.getCode()) });
		}
		touchMetaTime("history");
	}

	public final int markPastDueActionsInactive() {
		// Returns how many tasks were switched off; each one is its own update plus meta-time
		// touch, so five past-due active tasks mean five updates.
		int numSet = 0;
		for (ScheduledTask a : (List<ScheduledTask>) this.getActions()) {
			if (a.isPastDue() && a.isActivated()) {
				numSet++;
				this.setActivated(a.getId(), Boolean.valueOf(false));
			}
		}
		return numSet;
	}

	private ScheduledTask readAction(Cursor actionCursor) {
		// Needs the cursor already positioned on a row; the task's id comes from that row and is
		// then used to query its recipients.
		ScheduledTask newAction = new ScheduledTask(actionCursor
				.getLong(actionCursor.getColumnIndex("id")));
		newAction.setMessage(actionCursor.getString(actionCursor
				.getColumnIndex("message")));
		newAction.setScheduledTimeMillis(Long.valueOf(actionCursor
				.getLong(actionCursor.getColumnIndex("date"))));
		newAction.setSaveMessage((actionCursor.getInt(actionCursor
				.getColumnIndex("save")) != 0));
		newAction.setActivated((actionCursor.getInt(actionCursor
				.getColumnIndex("activated")) != 0));
		// MessageClass.valueOf throws IllegalArgumentException if the stored name matches no
		// constant.
		newAction.setMessageClass(SmsMessage.MessageClass.valueOf(actionCursor
				.getString(actionCursor.getColumnIndex("message_class"))));
		newAction.setBlockMode(
				SplitType.fromCode(actionCursor.getInt(actionCursor
						.getColumnIndex("split_type"))));
		newAction.setPartCount(Integer.valueOf(actionCursor.getInt(actionCursor
				.getColumnIndex("split_value"))));
		newAction.setRepeatUnit(
				RepeatType.fromCode(actionCursor.getInt(actionCursor
						.getColumnIndex("repeat_type"))));
		// NO_REPEAT and UNKNOWN match no case, so their repeat fields are left unset here.
		switch (newAction.getRepeatUnit()) {
		case REPEAT_MONTHS:
		case REPEAT_WEEKS:
			newAction.setRepeatDays(Integer.valueOf(actionCursor
					.getInt(actionCursor
							.getColumnIndex("repeat_extra_value"))));
			// falls through: these repeat types also use the common repeat fields
		case REPEAT_DAYS:
		case REPEAT_HOURS:
		case REPEAT_MINUTES:
		case REPEAT_SECONDS:
		case REPEAT_YEARS:
			newAction.setRepeatInterval(Integer.valueOf(actionCursor
					.getInt(actionCursor.getColumnIndex("repeat_frequency"))));
			newAction.setEndCondition(RepeatUntilType
					.fromCode(actionCursor.getInt(actionCursor
							.getColumnIndex("repeat_until_type"))));
			newAction.setEndValue(Long.valueOf(actionCursor
					.getLong(actionCursor
							.getColumnIndex("repeat_until_value"))));
			break;
		}
		newAction
				.setRetryPolicy(ErrorAction
						.fromCode(actionCursor.getInt(actionCursor
								.getColumnIndex("error_action_type"))));
		// Only MAX_TRY_COUNT has a stored value; other policies leave the try count unset here.
		switch (newAction.getRetryPolicy()) {
		case MAX_TRY_COUNT:
			newAction.setMaxTries(Integer.valueOf(actionCursor
					.getInt(actionCursor.getColumnIndex("error_action_value"))));
			break;
		}
		Cursor recCursor = null;
		synchronized (this) {
			recCursor = getReadableDatabase().query("recipients", null,
					"action_id = ?",
					new String[] { newAction.getId().toString() }, null, null,
					null);
		}
		try {
			// A task with no recipient rows is returned with none added.
			if (recCursor.moveToFirst()) {
				do {
					newAction.addRecipientKey(recCursor.getString(recCursor
							.getColumnIndex("phone_number")));
				} while (recCursor.moveToNext());
			}
		} finally {
			recCursor.close();
		}
		return newAction;
	}

	public final List getActions() {
		// Tasks come back ordered by scheduled date, earliest first.
		List actions = new ArrayList();
		Cursor actionCursor = null;
		try {
			synchronized (this) {
				actionCursor = getReadableDatabase().query("actions", null,
						null, null, null, null, "date");
			}
			if ((actionCursor != null) && (actionCursor.moveToFirst())) {
				do {
					ScheduledTask newAction = readAction(actionCursor);
					if (newAction != null)
						actions.add(newAction);
				} while (actionCursor.moveToNext());
			}
		} catch (Throwable ex) {
			// Any failure, including a row readAction cannot parse, ends the scan and returns the
			// tasks read before it instead of throwing.
			ex.printStackTrace();
		} finally {
			if (actionCursor != null) {
				actionCursor.close();
			}
		}
		return actions;
	}

	public final List getHistory() {
		List list = new ArrayList();
		Cursor historyCursor = null;
		synchronized (this) {
			// Newest entries come first, since ids autoincrement.
			historyCursor = getReadableDatabase().query("history", null, null,
					null, null, null, "id DESC");
		}
		try {
			if ((historyCursor != null) && (historyCursor.moveToFirst())) {
				do {
					try {
						HistoryEntry hist = new HistoryEntry(Long.valueOf(historyCursor
								.getLong(historyCursor.getColumnIndex("id"))),
								Long.valueOf(historyCursor.getLong(historyCursor
										.getColumnIndex("date"))),
								historyCursor.getString(historyCursor
										.getColumnIndex("phone_number")),
								historyCursor.getString(historyCursor
										.getColumnIndex("message")), SmsStatus
										.fromCode(historyCursor.getInt(historyCursor
												.getColumnIndex("status"))));
						list.add(hist);
					} catch (OutOfMemoryError e) {
						// If memory runs out, the entries built so far are returned.
						break;
					}
				} while (historyCursor.moveToNext());
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			if (historyCursor != null) {
				historyCursor.close();
			}
		}
		return list;
	}

	public final Calendar getActionsLastModified() {
		return readMetaTime("actions");
	}

	public final Calendar getHistoryLastModified() {
		return readMetaTime("history");
	}

	public final ScheduledTask getActiveAction() {
		// Returns the activated task with the earliest date, or null if none is activated; the
		// limit of "1" fetches a single row.
		Cursor actionCursor = null;
		synchronized (this) {
			actionCursor = getReadableDatabase()
					.query("actions", null, "activated = ?",
							new String[] { "1" }, null, null, "date", "1");
		}
		try {
			if ((actionCursor != null) && (actionCursor.moveToFirst()))
				return readAction(actionCursor);
			return null;
		} finally {
			if (actionCursor != null) {
				actionCursor.close();
			}
		}
	}

	// Reads also go through the writable database.
	@Override
	public synchronized final SQLiteDatabase getReadableDatabase() {
		return super.getWritableDatabase();
	}

	private Calendar readMetaTime(String key) {
		// Defaults to the current time if the key has no row.
		Calendar result = Calendar.getInstance();
		Cursor c;
		synchronized (this) {
			c = getReadableDatabase().query("db_meta_data", null,
					"key = ?", new String[] { key }, null, null, null);
		}
		try {
			if ((c != null) && (c.moveToFirst())) {
				// The value column is TEXT, but the millisecond count stored there is read back
				// with getLong.
				result.setTimeInMillis(c.getLong(c.getColumnIndex("value")));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	@Override
	public synchronized final SQLiteDatabase getWritableDatabase() {
		try {
			return super.getWritableDatabase();
		} catch (Exception e) {
			appendLog("Error when trying to get writable database...");
			throwWithLog(e);
		}
		// Never reached, since throwWithLog always throws.
		return null;
	}

	public final void saveAction(ScheduledTask a) {
		ContentValues values = new ContentValues();
		values.put("message", a.getMessage());
		values.put("date", Long.valueOf(a.getScheduledTime()
				.getTimeInMillis()));
		// Booleans are stored as 1 or 0, which readAction reads back by comparing with 0.
		values.put("save", Boolean.valueOf(a.isSaveMessage()));
		values.put("activated", Boolean.valueOf(a.isActivated()));
		values.put("message_class", a.getMessageClass().name());
		values.put("split_type", Integer.valueOf(a.getBlockMode().getCode()));
		values.put("split_value", a.getPartCount());
		values.put("repeat_type", Integer.valueOf(a.getRepeatUnit().getCode()));

		// Columns for repeat kinds or end conditions not matched here are left out of values, so
		// an update keeps their old contents and an insert leaves them null.
		switch (a.getRepeatUnit()) {
		case REPEAT_MONTHS:
		case REPEAT_WEEKS:
			values.put("repeat_extra_value", a.getRepeatDays());
			// falls through: these repeat types also store the common repeat fields
		case REPEAT_DAYS:
		case REPEAT_HOURS:
		case REPEAT_MINUTES:
		case REPEAT_SECONDS:
		case REPEAT_YEARS:
			values.put("repeat_frequency", a.getRepeatInterval());
			values.put("repeat_until_type",
					Integer.valueOf(a.getEndCondition().getCode()));
			switch (a.getEndCondition()) {
			case REPEAT_UNTIL_DATE:
			case REPEAT_UNTIL_TIMES_COUNT:
				values.put("repeat_until_value", a.getEndValue());
			}
			break;
		}
		values.put("error_action_type",
				Integer.valueOf(a.getRetryPolicy().getCode()));
		switch (a.getRetryPolicy()) {
		case MAX_TRY_COUNT:
			values.put("error_action_value", a.getMaxTries());
		}
		// New tasks take the id returned by insert; existing ones are updated and their recipient
		// rows removed, so the loop below writes the current list.
		if (a.isNewTask()) {
			synchronized (this) {
				a.setId(Long.valueOf(getWritableDatabase().insert(
						"actions", null, values)));
			}
		} else {
			synchronized (this) {
				getWritableDatabase().update("actions", values, "id = ?",
						new String[] { a.getId().toString() });
				getWritableDatabase().delete("recipients",
						"action_id = ?",
						new String[] { a.getId().toString() });
			}
		}
		values = new ContentValues();
		// One ContentValues is reused, and each recipient overwrites both keys before its insert.
		for (Contact c : (Collection<Contact>) a.getRecipients()) {
			values.put("action_id", a.getId());
			values.put("phone_number", c.getNumber());
			synchronized (this) {
				getWritableDatabase().insert("recipients", null,
						values);
			}
		}
		touchMetaTime("actions");
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		// Table and column names here must match the strings used by the queries in this class.
		db.execSQL("CREATE TABLE actions (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, message TEXT NULL, save INTEGER NOT NULL DEFAULT 0, message_class TEXT NOT NULL, split_type INTEGER NOT NULL, split_value INTEGER NOT NULL DEFAULT 1, repeat_type INTEGER NOT NULL, repeat_frequency INTEGER NULL, repeat_extra_value INTEGER NULL, repeat_until_type INTEGER NULL, repeat_until_value INTEGER NULL, error_action_type INTEGER NOT NULL DEFAULT 0, error_action_value INTEGER NULL, activated INTEGER NOT NULL DEFAULT 1);");
		db.execSQL("CREATE TABLE recipients (id INTEGER PRIMARY KEY AUTOINCREMENT, action_id INTEGER NOT NULL, phone_number TEXT NOT NULL);");
		db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, phone_number TEXT NOT NULL, message TEXT NOT NULL, status INTEGER NOT NULL DEFAULT 0);");
		db.execSQL("CREATE TABLE db_meta_data (key TEXT PRIMARY KEY, value TEXT NOT NULL);");
		// Both meta rows are seeded at creation because touchMetaTime only updates existing rows
		// and never inserts.
		ContentValues values = new ContentValues();
		values.put("key", "actions");
		values.put("value",
				Long.valueOf(Calendar.getInstance().getTimeInMillis()));
		db.insert("db_meta_data", null, values);
		values = new ContentValues();
		values.put("key", "history");
		values.put("value",
				Long.valueOf(Calendar.getInstance().getTimeInMillis()));
		db.insert("db_meta_data", null, values);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
		// From version 2, all tables are dropped and rebuilt, then super.onCreate runs again
		// below; from 3, super.onCreate runs and activated is added; from 4, only activated is
		// added; from 5, nothing here changes.
		if (oldVersion < 3) {
			db.execSQL("DROP TABLE IF EXISTS recipients");
			db.execSQL("DROP TABLE IF EXISTS actions");
			db.execSQL("DROP TABLE IF EXISTS history");
			db.execSQL("DROP TABLE IF EXISTS db_meta_data");
			onCreate(db);
		}
		if (oldVersion < 4) {
			super.onCreate(db);
		}
		// Versions below 3 already get activated from onCreate, so the column is added only for 3
		// and 4.
		if ((oldVersion >= 3) && (oldVersion < 5)) {
			db.execSQL("ALTER TABLE actions ADD COLUMN activated INTEGER NOT NULL DEFAULT 1;");
		}
	}

	public final void deleteAction(ScheduledTask a) {
		synchronized (this) {
			// Recipients go first so none are left pointing at the removed action.
			getWritableDatabase().delete("recipients",
					"action_id = ?",
					new String[] { String.valueOf(a.getId()) });
			getWritableDatabase().delete("actions", "id = ?",
					new String[] { String.valueOf(a.getId()) });
		}
		touchMetaTime("actions");
	}

	public final void processAllActions() {
		for (ScheduledTask a : (List<ScheduledTask>) this.getActions()) {
			processAction(a);
		}
	}

	public final void processAction(ScheduledTask a) {
		int steps = 0;
		// The null check comes first, so isPastDue is never called once the schedule has ended; a
		// task three periods overdue advances three times and is saved once.
		while ((a.getScheduledTime() != null) && (a.isPastDue())) {
			a.computeNextSchedule();
			++steps;
		}
		// An ended schedule deletes the task, while one that was not past due, with steps at 0,
		// writes nothing.
		if (a.getScheduledTime() == null)
			deleteAction(a);
		else if (steps > 0)
			saveAction(a);
	}

	public final void setActivated(Long id, Boolean activated) {
		ContentValues cv = new ContentValues();
		// Stored as 1 or 0, matching the activated = "1" filter in getActiveAction.
		cv.put("activated", Integer.valueOf(activated.booleanValue() ? 1 : 0));
		
		synchronized (this) {
			getWritableDatabase().update("actions", cv, "id = ?",
					new String[] { id.toString() });
		}
		touchMetaTime("actions");
	}

	public final void updateHistoryStatus(Long id, SmsStatus smsStatus) {
		ContentValues cv = new ContentValues();
		// The entry's date moves to the time of the status change.
		cv.put("date",
				Long.valueOf(Calendar.getInstance().getTimeInMillis()));
		cv.put("status", Integer.valueOf(smsStatus.getCode()));
		synchronized (this) {
			getWritableDatabase().update("history", cv, "id = ?",
					new String[] { id.toString() });
		}
		touchMetaTime("history");
	}

	public final void advanceRepeat(ScheduledTask a) {
		// Tasks not yet saved are left untouched, as they have no row to update.
		if (!a.isNewTask()) {
			a.computeNextSchedule();
			if (a.getScheduledTime() != null) {
				ContentValues cv = new ContentValues();
				cv.put("date", Long.valueOf(a.getScheduledTime()
						.getTimeInMillis()));
				// Only date and repeat_until_value are written; other columns keep their stored
				// values.
				cv.put("repeat_until_value", a.getEndValue());
				synchronized (this) {
					getWritableDatabase().update("actions", cv, "id = ?",
							new String[] { a.getId().toString() });
				}
				touchMetaTime("actions");
			} else {
				deleteAction(a);
			}
		}
	}

	private void touchMetaTime(String key) {
		ContentValues cv = new ContentValues();
		cv.put("value",
				Long.valueOf(Calendar.getInstance().getTimeInMillis()));
		synchronized (this) {
			// Sets the key's row to now; a key with no row makes this a no-op.
			getWritableDatabase().update("db_meta_data", cv, "key = ?",
					new String[] { key });
		}
	}
}

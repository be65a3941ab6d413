/*
 * Maps repeat units to the integer codes stored in the actions table's repeat_type column.
 */
package goodluck;

public enum RepeatType {
	NO_REPEAT(1), REPEAT_DAYS(5), REPEAT_HOURS(4), REPEAT_MINUTES(3), REPEAT_MONTHS(7), REPEAT_SECONDS(2), REPEAT_WEEKS(6), REPEAT_YEARS(8), UNKNOWN(0);

	private final int code;

	public static RepeatType fromCode(int c) {
		// Codes outside 1 to 8 give UNKNOWN, which readAction and saveAction skip for repeat
		// fields; fromCode(7) gives REPEAT_MONTHS.
		return c == NO_REPEAT.code ? NO_REPEAT : c == REPEAT_SECONDS.code ? REPEAT_SECONDS : c == REPEAT_MINUTES.code ? REPEAT_MINUTES : c == REPEAT_HOURS.code ? REPEAT_HOURS : c == REPEAT_DAYS.code ? REPEAT_DAYS : c == REPEAT_WEEKS.code ? REPEAT_WEEKS : c == REPEAT_MONTHS.code ? REPEAT_MONTHS : c == REPEAT_YEARS.code ? REPEAT_YEARS : UNKNOWN;
	}

	private RepeatType(int c) {
		this.code = c;
	}

	public final int getCode() {
		return this.code;
	}
}

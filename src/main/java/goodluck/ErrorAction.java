/*
 * Maps retry policies to stored integer codes; fromCode(2) gives MAX_TRY_COUNT, and any unmatched
 * code, such as 9, gives UNKNOWN.
 */
package goodluck;

public enum ErrorAction {
	IGNORE_ERRORS(3), MAX_TRY_COUNT(2), UNKNOWN(0), UNTIL_SUCCESS(1);

	private final int code;

	public static ErrorAction fromCode(int value) {
		return value == UNTIL_SUCCESS.code ? UNTIL_SUCCESS : value == MAX_TRY_COUNT.code ? MAX_TRY_COUNT : value == IGNORE_ERRORS.code ? IGNORE_ERRORS : UNKNOWN;
	}

	private ErrorAction(int v) {
		this.code = v;
	}

	public final int getCode() {
		return this.code;
	}
}

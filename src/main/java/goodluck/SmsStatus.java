/*
 * Maps the send states of history entries to the integer stored in the history table's status
 * column.
 */
package goodluck;

public enum SmsStatus {
	CANCELLED(8), DELIVERED(7), ERROR_GENERIC_FAILURE(3), ERROR_NO_SERVICE(6), ERROR_NULL_PDU(5), ERROR_RADIO_OFF(4), SENDING(1), SENT(2), UNKNOWN(0);

	private final int code;

	public static SmsStatus fromCode(int value) {
		// Unmatched codes, including 0, give UNKNOWN; clearFailed deletes rows with codes 3 to 6,
		// the four ERROR_ constants.
		return value == SENDING.code ? SENDING : value == SENT.code ? SENT : value == ERROR_GENERIC_FAILURE.code ? ERROR_GENERIC_FAILURE : value == ERROR_RADIO_OFF.code ? ERROR_RADIO_OFF : value == ERROR_NULL_PDU.code ? ERROR_NULL_PDU : value == ERROR_NO_SERVICE.code ? ERROR_NO_SERVICE : value == DELIVERED.code ? DELIVERED : value == CANCELLED.code ? CANCELLED : UNKNOWN;
	}

	private SmsStatus(int value) {
		this.code = value;
	}

	public final int getCode() {
		return this.code;
	}
}

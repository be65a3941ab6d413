/*
 * Maps repeat end conditions to stored codes; unmatched codes read back as UNKNOWN, and saveAction
 * writes repeat_until_value only for REPEAT_UNTIL_DATE and REPEAT_UNTIL_TIMES_COUNT.
 */
package goodluck;

public enum RepeatUntilType {
	REPEAT_ALWAYS(1), REPEAT_UNTIL_DATE(3), REPEAT_UNTIL_TIMES_COUNT(2), UNKNOWN(0);

	  private final int code;

	  public static RepeatUntilType fromCode(int value)
	  {
	    return value == REPEAT_ALWAYS.code ? REPEAT_ALWAYS : value == REPEAT_UNTIL_TIMES_COUNT.code ? REPEAT_UNTIL_TIMES_COUNT : value == REPEAT_UNTIL_DATE.code ? REPEAT_UNTIL_DATE : UNKNOWN;
	  }

	  private RepeatUntilType(int value)
	  {
	    this.code = value;
	  }

	  public final int getCode()
	  {
	    return this.code;
	  }
}

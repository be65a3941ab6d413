/*
 * Maps message split modes to the integer stored in split_type; fromCode(3) gives WORDS, and
 * unmatched codes give UNKNOWN.
 */
package goodluck;

public enum SplitType {
	  BLOCK(1), LETTERS(4), LINES(2), UNKNOWN(0),  WORDS(3);

	  private final int code;

	  public static SplitType fromCode(int value)
	  {
	    return value == BLOCK.code ? BLOCK : value == LINES.code ? LINES : value == WORDS.code ? WORDS : value == LETTERS.code ? LETTERS : UNKNOWN;
	  }

	  private SplitType(int value)
	  {
	    this.code = value;
	  }

	  public final int getCode()
	  {
	    return this.code;
	  }
}

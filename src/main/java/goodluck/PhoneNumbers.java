/*
 * Reduces a phone number to ASCII digits with an optional leading plus.
 */
package goodluck;

import android.telephony.PhoneNumberUtils;

import java.util.regex.Pattern;

public final class PhoneNumbers {
    static
    {
        Pattern.compile("(\\+[1-9])?((\\([\\.\\-/0-9 ]+\\))|ext|x|[\\.\\-/0-9 ])+");
    }
    
    public static String normalizePhoneNumber(String phoneNumber)
    {
        // Any letter rewrites the whole input through convertKeypadLettersToDigits and rescans it:
        // "+1 (800) FLOWERS" rescans as "+1 (800) 3569377" and returns "+18003569377". A plus past
        // the first position and all other symbols are dropped; empty input gives "".
        restart:
        while (true)
        {
            // remove all invalid characters
            StringBuilder sb = new StringBuilder();
            int phoneNumberLength = phoneNumber.length();
            for (int i = 0; i < phoneNumberLength; i++) {
                char ch = phoneNumber.charAt(i);
                int digit = Character.digit(ch, 10);
                if (digit != -1) {
                    // Character.digit accepts any Unicode decimal digit, and appending its int
                    // value writes the ASCII form.
                    sb.append(digit);
                } else if (i == 0 && ch == '+') {
                    sb.append(ch);
                } else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                    // letters are turned into keypad digits, then the number is scanned again
                    phoneNumber = PhoneNumberUtils.convertKeypadLettersToDigits(phoneNumber);
                    continue restart;
                }
            }
            return sb.toString();
        }
    }
}

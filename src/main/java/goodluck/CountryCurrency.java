/*
 * Maps a country code, case-insensitively, to EUR, GBP or USD, falling back to USD for any code
 * not listed.
 */
package goodluck;

import java.util.Arrays;

public final class CountryCurrency {
    /**
     * binarySearch needs both arrays in ascending order; a code inserted out of order may not be
     * found and would fall through to USD.
     */
    private static final String[] EURO_COUNTRIES = new String[] {
        "at", "be", "cy", "de", "ee", "es", "fi", "fr", "gr", "ie", "it", "lu", "mt", "nl", "pt", "si", "sk"
    };

    private static final String[] GBP_COUNTRIES = new String[] {
        "gb", "gg", "gs", "im", "io", "je", "uk"
    };
    
    public static String currencyForCountry(String countryCode)
    {
        countryCode = countryCode.toLowerCase();
        if (Arrays.binarySearch(EURO_COUNTRIES, countryCode) >= 0)
        {
            return "EUR";
        }
        else if (Arrays.binarySearch(GBP_COUNTRIES, countryCode) >= 0)
        {
            return "GBP";
        }
        else
        {
            return "USD";
        }
    }
}

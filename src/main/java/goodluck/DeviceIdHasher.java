/*
 * Reads the device's ANDROID_ID setting and turns strings into a double-salted MD5 digest.
 * saltedHash reverses the key, wraps it in the inner prefix and suffix and hashes it, reverses
 * that hex, wraps it in the outer pair and hashes again, then reverses the result.
 */
package goodluck;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdHasher {
    private static final String innerPrefix = new String(new char[]{
            's', 'a', 'l', 't', '1'});

    private static final String innerSuffix = new String(new char[]{
            's', 'a', 'l', 't', '2'});

    private static final String outerPrefix = new String(new char[]{
            's', 'a', 'l', 't', '3'});

    private static final String outerSuffix = new String(new char[]{
            's', 'a', 'l', 't', '4'});

    public static String getAndroidId(Context ctx)
    {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Builds lowercase hex, two characters per byte, so 32 in all; byte 0x0A gets the zero pad and
     * becomes "0a", and -1 is masked to 255 and becomes "ff". Returns null when MD5 is
     * unavailable.
     */
    private static String md5Hex(String key)
    {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            return null;
        }

        md.update(key.getBytes());
        byte[] bytes = md.digest();

        StringBuffer sb = new StringBuffer();

        for (byte b : bytes)
        {
            int value = b & 0xFF;
            if (value < 16)
            {
                sb.append("0");
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString();
    }

    public static String saltedHash(String key)
    {
        key = new StringBuilder(key).reverse().toString();
        String hashedString = md5Hex(innerPrefix + key + innerSuffix);
        hashedString = new StringBuilder(hashedString).reverse().toString();
        hashedString = md5Hex(outerPrefix + hashedString + outerSuffix);
        hashedString = new StringBuilder(hashedString).reverse().toString();
        return hashedString;
    }
}

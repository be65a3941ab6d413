/*
 * Holds three public string constants, each built when the class loads from a five-byte array
 * decoded with the platform default charset.
 */
package goodluck;

public final class SecretKeys {
    public static final String firstKey = new String(new byte[]{(byte)0x4B, (byte)0x45, (byte)0x59, (byte)0x5F, (byte)0x31});
    public static final String secondKey = new String(new byte[]{(byte)0x4B, (byte)0x45, (byte)0x59, (byte)0x5F, (byte)0x32});
    public static final String thirdKey = new String(new byte[]{(byte)0x4B, (byte)0x45, (byte)0x59, (byte)0x5F, (byte)0x33});

    static {
        new String(new byte[]{(byte)0x4B, (byte)0x45, (byte)0x59, (byte)0x5F, (byte)0x34});
    }
}

/*
 * Holds one fully opaque accent colour as a packed ARGB int.
 */
package goodluck;

public final class Colors
{
    static final int accentColor = 0xFFD2047D;
}

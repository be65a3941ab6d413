/*
 * Attribute id arrays for obtainStyledAttributes. An id's position in its array is the index used
 * to read it from the resulting TypedArray.
 */
package goodluck;

public final class StyleableIds
{
    public final static int[] listAttrs = new int[] {
        android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, 2130772090,
        2130772091
    };
    public final static int[] button = new int[] {
        android.R.attr.focusable, 2130772056, 2130772057
    };
    public final static int[] spinner = new int[] {
        2130772109
    };
    public final static int[] progressAttrs = new int[] {
        2130772046, 2130772085, 2130772086
    };
    public final static int[] view = new int[] {
        android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
        android.R.attr.horizontalDivider, android.R.attr.verticalDivider,
        android.R.attr.headerBackground, android.R.attr.itemBackground,
        android.R.attr.itemIconDisabledAlpha, android.R.attr.colorAccent
    };
    /**
     * Several ids here also sit in actionBarStyleable at other positions: 2130772038 is index 0
     * here but index 1 there, so indexes are not shared between arrays.
     */
    public final static int[] tabAttrs = new int[] {
        2130772038, 2130772042, 2130772043, 2130772047, 2130772049
    };
    /**
     * Its second entry is the one ActionBarSizer reads with getLayoutDimension(1, 0).
     */
    public final static int[] actionBarStyleable = new int[] {
        2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044,
        2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052,
        2130772053, 2130772054, 2130772055
    };
    /**
     * Its single entry is read at index 0 by GravityLayoutParams.
     */
    public final static int[] gravityAttrs = new int[] {
        android.R.attr.layout_gravity
    };
    public final static int[] widthAttrs = new int[] {
        android.R.attr.minWidth
    };
    public final static int[] textAttrs = new int[] {
        android.R.attr.gravity, android.R.attr.dropDownSelector, android.R.attr.popupBackground,
        android.R.attr.dropDownWidth, android.R.attr.dropDownHorizontalOffset,
        android.R.attr.dropDownVerticalOffset, 2130772081, 2130772082, 2130772083, 2130772084
    };
}

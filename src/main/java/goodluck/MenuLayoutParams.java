/*
 * Linear layout parameters for menu item views that carry extra per-item flags, most of them
 * exported for view debugging.
 */
package goodluck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.LinearLayout;

public final class MenuLayoutParams extends LinearLayout.LayoutParams {
    @ViewDebug.ExportedProperty public boolean topLevel;

    @ViewDebug.ExportedProperty public int itemType;
    @ViewDebug.ExportedProperty public int order;
    @ViewDebug.ExportedProperty public boolean checkable;
    @ViewDebug.ExportedProperty public boolean expanded;

    public boolean hidden;

    public MenuLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Copies only topLevel from the other parameters; the remaining menu flags start at their
     * defaults.
     */
    public MenuLayoutParams(MenuLayoutParams other) {
        super(other);

        topLevel = other.topLevel;
    }
    
    /**
     * Defaults to wrap content in both directions and not top-level.
     */
    public MenuLayoutParams() {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        topLevel = false;
    }
}

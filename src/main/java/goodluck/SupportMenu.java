package goodluck;

import android.view.Menu;

/**
 * Extension to the standard {@link android.view.Menu} interface.
 */
public interface SupportMenu extends Menu {
}

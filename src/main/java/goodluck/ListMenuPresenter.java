/*
 * Shows a MenuModel as a list. initialize wraps the context in a compact menu dialog theme and
 * makes an inflater, and getAdapter lazily builds a ListMenuAdapter that reads menu, inflater and
 * itemLayout from this presenter. A click runs the tapped item through the menu, and selecting a
 * sub menu opens a dialog and reports to the optional callback.
 */
package goodluck;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.sybetro.smsflow.R;

/**
 * Presents menu items as a list.
 */
public final class ListMenuPresenter implements AdapterView.OnItemClickListener, Presenter {
    private Context context;
    /**
     * Package-visible because ListMenuAdapter inflates item views with it.
     */
    LayoutInflater inflater;

    MenuModel menu;
    private ListMenuAdapter adapter;
    private PresenterCallback callback;

    int itemLayout = R.layout.abc_list_menu_item_layout;

    private int themeResId = R.style.Theme_AppCompat_CompactMenu_Dialog;
    
    @Override
    public final void initialize(Context context, MenuModel menu) {
        // With a theme set, the context is wrapped in a ContextThemeWrapper so item views inflate
        // with the compact menu style.
        if (themeResId != 0) {
            this.context = new ContextThemeWrapper(context, themeResId);
            inflater = LayoutInflater.from(this.context);
        } else if (this.context != null) {
            this.context = context;
            if (inflater == null) {
                inflater = LayoutInflater.from(this.context);
            }
        }
        this.menu = menu;
        // An adapter built before a new menu arrives is refreshed so it recomputes which expanded
        // item to leave out.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final ListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ListMenuAdapter(this);
        }
        return adapter;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void setCallback(PresenterCallback cb) {
        callback = cb;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        // A sub menu with no visible items returns false without opening a dialog or calling the
        // callback.
        if (subMenu.hasVisibleItems()) {
            new SubMenuDialog(subMenu).show();
            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuEntry item) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuEntry item) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // Goes through adapter.itemAt so the position skips the hidden expanded item; getAdapter
        // must have been called first or adapter is still null.
        menu.performItemAction(adapter.itemAt(position), 0);
    }
}

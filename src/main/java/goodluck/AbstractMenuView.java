package goodluck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for presenters that bind menu items to item views.
 */
public abstract class AbstractMenuView implements Presenter {

    protected MenuModel menu;
    /**
     * Null until set. Every use below checks it first.
     */
    PresenterCallback callback;

    private Context context;
    private LayoutInflater inflater;

    @Override
    public void initialize(Context context, MenuModel menu) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        this.menu = menu;
    }

    /** {@inheritDoc} */
    @Override
    public void updateMenuView(boolean cleared) {
    }

    /**
     * Returns convertView bound to itemData if it already is an item view,
     * otherwise inflates a new item view.
     */
    public View getItemView(MenuEntry itemData, View convertView, ViewGroup parent) {
        ItemView itemView;
        // A convertView is reused only if it already implements ItemView.
        if (convertView instanceof ItemView) {
            itemView = (ItemView) convertView;
        } else {
            itemView = (ItemView) inflater.inflate(0, parent, false);
        }
        // Reused views are bound again so they never show the previous item.
        bindItemView(itemData, itemView);
        return (View) itemView;
    }

    /**
     * Binds the given <var>itemData</var> to the <var>itemView</var>.
     *
     * @param itemData The data to bind to the view.
     * @param itemView The view to bind the data to.
     */
    public abstract void bindItemView(MenuEntry itemData, ItemView itemView);

    /**
     * This presenter marks no items as action items.
     */
    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Passes the selected sub menu on to the callback, if one is set.
     *
     * @param subMenu The sub menu that was selected
     * @return The callback's result, or false if there is no callback.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuModel subMenu) {
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu);
        }

        return false;
    }

    /**
     * Final and always false, so subclasses cannot expand or collapse action views here.
     */
    @Override
    public final boolean expandItemActionView(MenuEntry item) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuEntry item) {
        return false;
    }
}

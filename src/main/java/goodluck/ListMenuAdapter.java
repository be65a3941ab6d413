package goodluck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter that provides views for a menu.
 * The job of this class is to provide a view for a unique menu item.
 */
final class ListMenuAdapter extends BaseAdapter {
	private ListMenuPresenter presenter;

    /**
     * The index of the item that is already expanded, or -1. That item is left out of the list.
     */
    private int itemIndex = -1;

    /**
     * Creates a new adapter for the given {@link ListMenuPresenter}. The current expanded item
     * is discovered.
     *
     * @param presenter The presenter whose items this will display.
     */
    public ListMenuAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;

        findExpandedIndex();
    }

    @Override
    public final Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public final int getCount() {
        ArrayList<MenuEntry> items = this.presenter.menu.getListItems();
        
        int count = items.size();
        // The expanded item is hidden, so 5 items with one expanded give a count of 4.
        if (itemIndex >= 0) {
            count--;
        }
        return count;
    }

    public final MenuEntry itemAt(int position) {
        ArrayList<MenuEntry> items = presenter.menu.getListItems();
        
        // Positions at or after the hidden index shift up by one. With itemIndex 2, position 2
        // returns item 3 and position 1 returns item 1.
        if (itemIndex >= 0 && position >= itemIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the item ID
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // New views are inflated from itemLayout, which must implement ItemView for the cast
        // below.
        if (convertView == null) {
            convertView = presenter.inflater.inflate(presenter.itemLayout, parent, false);
        }

        ItemView itemView = (ItemView) convertView;
        itemView.bindItem(itemAt(position));

        return convertView;
    }

    private void findExpandedIndex() {
    	MenuEntry expandedItem = presenter.menu.getExpandedItem();
        if (expandedItem != null) {
        	ArrayList<MenuEntry> items = presenter.menu.getListItems();

            final int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuEntry item = items.get(i);
                // Compares by identity, not equals.
                if (item == expandedItem) {
                    itemIndex = i;
                    return;
                }
            }
        }

        // Reached when no item is expanded or the expanded item is not in the list, so nothing is
        // hidden.
        itemIndex = -1;
    }
    
    @Override
    public final void notifyDataSetChanged() {
        // The hidden index is recomputed before notifying, so counts and positions match the
        // current menu.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
    
}

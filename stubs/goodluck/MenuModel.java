// Stand-in for the support library's menu model (outside library): a list of entries.
package goodluck;

import java.util.ArrayList;

public class MenuModel
{
	private final ArrayList<MenuEntry> items = new ArrayList<MenuEntry>();
	private MenuEntry expandedItem;

	public ArrayList<MenuEntry> getListItems()
	{
		return items;
	}

	public MenuEntry getExpandedItem()
	{
		return expandedItem;
	}

	public boolean performItemAction(MenuEntry item, int flags)
	{
		return items.contains(item);
	}

	public void close(boolean allMenusAreClosing)
	{
		expandedItem = null;
	}
}

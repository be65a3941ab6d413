// Stand-in for the support library's sub menu (outside library).
package goodluck;

import android.view.MenuItem;

/**
 * Sub menu tied to a parent menu and item; hasVisibleItems treats any entry as visible, unlike the
 * support library, which checks each item's visibility.
 */
public class SubMenuModel extends MenuModel
{
	private final MenuModel parentMenu;
	private final MenuItem item;

	public SubMenuModel(MenuModel parentMenu, MenuItem item)
	{
		this.parentMenu = parentMenu;
		this.item = item;
	}

	public MenuItem getItem()
	{
		return item;
	}

	public MenuModel getParentMenu()
	{
		return parentMenu;
	}

	public boolean hasVisibleItems()
	{
		return !getListItems().isEmpty();
	}
}

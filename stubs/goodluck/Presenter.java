// Stand-in for the support library's menu presenter interface (outside library).
package goodluck;

import android.content.Context;

public interface Presenter
{
	void initialize(Context context, MenuModel menu);

	void updateMenuView(boolean cleared);

	boolean flagActionItems();

	void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

	boolean onSubMenuSelected(SubMenuModel subMenu);

	boolean expandItemActionView(MenuEntry item);

	boolean collapseItemActionView(MenuEntry item);
}

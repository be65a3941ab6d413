// Stand-in for the support library's menu presenter callback (outside library).
package goodluck;

public interface PresenterCallback
{
	void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

	boolean onOpenSubMenu(MenuModel subMenu);
}

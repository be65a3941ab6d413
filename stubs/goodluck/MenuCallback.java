// Stand-in for the support library's menu callback (outside library).
package goodluck;

public interface MenuCallback
{
	boolean onItemSelected(MenuModel menu);

	void onMenuChanged(MenuModel menu, boolean allMenusAreClosing);
}

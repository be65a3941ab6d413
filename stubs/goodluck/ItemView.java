// Stand-in for the support library's menu item view interface (outside library).
package goodluck;

public interface ItemView
{
	void bindItem(MenuEntry item);
}

// Stand-in for the support library's sub menu dialog helper (outside library).
package goodluck;

public final class SubMenuDialog
{
	private final SubMenuModel subMenu;

	public SubMenuDialog(SubMenuModel subMenu)
	{
		this.subMenu = subMenu;
	}

	public void show()
	{
	}
}

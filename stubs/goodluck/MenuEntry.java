// Stand-in for the support library's menu item (outside library).
package goodluck;

public class MenuEntry
{
}

/*
 * Lets a menu report whether it can collapse and whether it is currently expanded.
 */
package goodluck;

public interface ExpandableMenu {

    public boolean isCollapsible();

    public boolean isExpanded();
}

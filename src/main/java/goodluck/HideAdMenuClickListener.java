/*
 * Menu handler that hides the current banner, if any, and returns true to mark the click handled.
 */
package goodluck;

import android.view.MenuItem;
import android.view.View;

final class HideAdMenuClickListener implements MenuItem.OnMenuItemClickListener
{
	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		if (AdManager.bannerView != null)
		{
            AdManager.bannerView.setVisibility(View.GONE);
		}

		return true;
	}
}

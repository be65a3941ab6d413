// Stand-in for the ad SDK's banner loader (outside library): puts a stand-in banner on top.
package goodluck;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdLoader
{
	public static void loadBannerInto(Activity activity, ViewGroup group, AdListener listener)
	{
		group.addView(new BannerAdView(activity), 0);
	}
}

package goodluck;

import android.os.Build;

public final class AdConfig
{
	static boolean adsEnabled = true;

	/**
	 * First install and last update times exist in PackageInfo from SDK 9.
	 */
	static boolean supportsInstallDates = Build.VERSION.SDK_INT >= 9;
}

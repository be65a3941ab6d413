// Stand-in for the services' availability check (outside library): the services package must
// be installed.
package goodluck;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayServicesChecker
{
	public static void verifyAvailable(Context context) throws ServicesNotAvailableException
	{
		try
		{
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new ServicesNotAvailableException();
		}
	}
}

// Stand-in for the services' advertising id binder stub (outside library): only a local
// service can be reached.
package goodluck;

import android.os.IBinder;

public final class AdvertisingIdServiceStub
{
	public static AdvertisingIdService asInterface(IBinder binder)
	{
		return (AdvertisingIdService) binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}
}

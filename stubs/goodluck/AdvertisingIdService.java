// Stand-in for the services' advertising id interface (outside library).
package goodluck;

import android.os.RemoteException;

public interface AdvertisingIdService
{
	String getId() throws RemoteException;

	boolean isTrackingLimited(boolean defaultValue) throws RemoteException;
}

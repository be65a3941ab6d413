// Stand-in for the mediation SDK's adapter creator interface (outside library).
package goodluck;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdapterFactory extends IInterface
{
	AdapterCreator createAdapter(String className) throws RemoteException;
}

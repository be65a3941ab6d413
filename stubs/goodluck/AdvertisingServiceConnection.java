// Stand-in for the services' blocking service connection (outside library): hands the bound
// binder to the one thread that waits for it.
package goodluck;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingServiceConnection implements ServiceConnection
{
	private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		binders.offer(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
	}

	public IBinder getBinder() throws InterruptedException
	{
		return binders.take();
	}
}

package goodluck;

import android.app.Application;

/**
 * Base of the app's Application; subclasses pass a flag that nothing reads yet.
 */
public class BaseApplication extends Application
{
	public BaseApplication(boolean flag)
	{
		super();
	}
}

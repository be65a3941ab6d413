// Stand-in for the ad SDK's tracking pinger (outside library): the ad service is not rebuilt,
// so no URL is fetched.
package goodluck;

import android.content.Context;

public final class TrackingUrlPinger
{
	public TrackingUrlPinger(Context context, String sdkVersion, String url)
	{
	}

	public void ping()
	{
	}
}

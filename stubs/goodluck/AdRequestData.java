// Stand-in for the ad SDK's request data (outside library).
package goodluck;

import android.location.Location;

import java.util.Collection;

public final class AdRequestData
{
	public Collection keywords;
	public long birthdayMillis;
	public int gender;
	public boolean isTesting;
	public Location location;
}

// Stand-in for the ad SDK's request data (outside library).
package goodluck;

import java.util.Collection;

public final class AdRequestData
{
	public Collection keywords;
	public long birthdayMillis;
	public int gender;
}

// Stand-in for the services' advertising id information (outside library).
package goodluck;

public final class AdvertisingIdInfo
{
	public AdvertisingIdInfo(String id, boolean trackingLimited)
	{
	}
}

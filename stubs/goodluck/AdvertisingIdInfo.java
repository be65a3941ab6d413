// Stand-in for the services' advertising id information (outside library).
package goodluck;

public final class AdvertisingIdInfo
{
	private final String id;
	private final boolean trackingLimited;

	public AdvertisingIdInfo(String id, boolean trackingLimited)
	{
		this.id = id;
		this.trackingLimited = trackingLimited;
	}
}

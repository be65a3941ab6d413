// Stand-in for the mediation SDK's ad size (outside library).
package goodluck;

/**
 * Fixed preset sizes that each wrap an AdSize; width and height are read straight from it.
 */
public final class MediationAdSize
{
	public static final MediationAdSize BANNER = new MediationAdSize(new AdSize(320, 50, "mb"));
	public static final MediationAdSize IAB_MRECT = new MediationAdSize(new AdSize(300, 250, "as"));
	public static final MediationAdSize IAB_BANNER = new MediationAdSize(new AdSize(468, 60, "as"));
	public static final MediationAdSize IAB_LEADERBOARD = new MediationAdSize(new AdSize(728, 90, "as"));
	public static final MediationAdSize IAB_WIDE_SKYSCRAPER = new MediationAdSize(new AdSize(160, 600, "as"));
	public static final MediationAdSize SMART_BANNER = new MediationAdSize(new AdSize(-1, -2, "mb"));

	private final AdSize size;

	public MediationAdSize(AdSize size)
	{
		this.size = size;
	}

	public int getWidth()
	{
		return size.width;
	}

	public int getHeight()
	{
		return size.height;
	}
}

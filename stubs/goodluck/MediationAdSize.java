// Stand-in for the mediation SDK's ad size (outside library).
package goodluck;

public final class MediationAdSize
{
	public static final MediationAdSize FIRST_PRESET = new MediationAdSize(new AdSize(320, 50, "mb"));
	public static final MediationAdSize SECOND_PRESET = new MediationAdSize(new AdSize(300, 250, "as"));
	public static final MediationAdSize THIRD_PRESET = new MediationAdSize(new AdSize(468, 60, "as"));
	public static final MediationAdSize FOURTH_PRESET = new MediationAdSize(new AdSize(728, 90, "as"));
	public static final MediationAdSize FIFTH_PRESET = new MediationAdSize(new AdSize(160, 600, "as"));
	public static final MediationAdSize SIXTH_PRESET = new MediationAdSize(new AdSize(-1, -2, "mb"));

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

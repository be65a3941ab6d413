// Stand-in for the ad SDK's ad size (outside library).
package goodluck;

public final class AdSize
{
	/** The standard 320x50 banner. */
	public static final AdSize BANNER = new AdSize(320, 50, "320x50");

	final int width;
	final int height;

	public AdSize(int width, int height, String label)
	{
		this.width = width;
		this.height = height;
	}
}

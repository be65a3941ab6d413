// Stand-in for the ad SDK's size parcel (outside library).
package goodluck;

public final class AdSizeSpec
{
	public int width;
	public int height;
	public String label;
}

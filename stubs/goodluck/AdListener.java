// Stand-in for the ad SDK's ad listener base class (outside library); no network.
package goodluck;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}

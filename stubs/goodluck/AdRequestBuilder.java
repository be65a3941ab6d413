// Stand-in for the ad SDK's request builder (outside library); no network.
package goodluck;

public final class AdRequestBuilder
{
	public AdRequestData build()
	{
		return new AdRequestData();
	}
}

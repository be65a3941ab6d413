// Stand-in for the ad SDK's request defaults (outside library): it sets none.
package goodluck;

public final class AdRequestHelper
{
	public static AdRequestBuilder applyDefaults(AdRequestBuilder builder)
	{
		return builder;
	}
}

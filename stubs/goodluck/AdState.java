// Stand-in for the ad SDK's ad state (outside library).
package goodluck;

public final class AdState
{
	public Request request;
	public String sequenceNumber;
	public NetworkConfig networkConfig;

	public static final class Request
	{
		public String queryData;
	}

	public static final class NetworkConfig
	{
		public String adNetworkId;
		public String allocationId;
	}
}

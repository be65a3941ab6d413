// Stand-in for the ad SDK's error codes (outside library).
package goodluck;

public enum ErrorCode
{
	INVALID_REQUEST, NETWORK_ERROR, NO_FILL
}

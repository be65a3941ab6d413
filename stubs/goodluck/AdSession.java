// Stand-in for the ad SDK's session (outside library).
package goodluck;

public final class AdSession
{
	public static String sessionId = "";
}

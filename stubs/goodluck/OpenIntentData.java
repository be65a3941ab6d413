// Stand-in for the ad SDK's launcher intent data (outside library).
package goodluck;

public final class OpenIntentData
{
	public String url;
	public String mimeType;
	public String packageName;
	public String componentName;
}

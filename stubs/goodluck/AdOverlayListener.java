// Stand-in for the ad SDK's overlay listener (outside library).
package goodluck;

public interface AdOverlayListener
{
	void onIntentLaunched();
}

// Stand-in for the ad SDK's full-screen ad (outside library): a plain dialog with the word "Ad".
// It loads nothing from the network and tells its listener at once that the ad has loaded.
package goodluck;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAdView
{
	private final Context context;
	private AdListener listener;

	public InterstitialAdView(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadRequest(AdRequestData request)
	{
		listener.onAdLoaded();
	}

	public void show()
	{
		new AlertDialog.Builder(context).setMessage("Ad").show();
	}
}

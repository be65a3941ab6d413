// Stand-in for the ad SDK's banner view (outside library): a plain dark bar with the word "Ad".
// It loads nothing from the network and tells its listener at once that the ad has loaded.
package goodluck;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAdView extends TextView
{
	private AdListener listener;

	public BannerAdView(Context context)
	{
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize size)
	{
		setHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadRequest(AdRequestData request)
	{
		listener.onAdLoaded();
	}
}

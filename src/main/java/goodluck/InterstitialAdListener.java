package goodluck;

import com.sybetro.smsflow.activities.Main;

/**
 * Shows the interstitial once it has loaded and stamps the time it was shown.
 */
final class InterstitialAdListener extends AdListener
{
	private final Main activity;
	private final InterstitialAdView adView;

	InterstitialAdListener(Main activity, InterstitialAdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded()
	{
		adView.show();
		AdUtils.setLongPref(activity, SecretKeys.thirdKey, System.currentTimeMillis());
	}
}

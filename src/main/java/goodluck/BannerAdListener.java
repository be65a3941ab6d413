package goodluck;

import android.view.View;

import com.sybetro.smsflow.activities.Main;

/**
 * Shows the banner once it has loaded and stamps the time it was shown.
 */
final class BannerAdListener extends AdListener
{
	private final Main activity;
	private final BannerAdView adView;

	BannerAdListener(Main activity, BannerAdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded()
	{
		adView.setVisibility(View.VISIBLE);
		AdUtils.setLongPref(activity, SecretKeys.secondKey, System.currentTimeMillis());
	}
}

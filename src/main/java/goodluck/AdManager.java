/*
 * Decides at startup whether to load a banner and an interstitial, from timestamps kept in
 * preferences, so that each waits out a two-hour window. It also wires the no-ad and rate-app menu
 * items. The banner is held in a static field that HideAdMenuClickListener reads. One static
 * countdown is reused across menu rebuilds.
 */
package goodluck;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Main;

public final class AdManager
{
	private static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Banner added to the layout by the last showAds call, or null when none was created.
	 */
	static View bannerView = null;

    private static NoAdCountdown noAdMenuCountdown = null;

	public static void showAds(Main mainActivity)
    {
		PackageInfo pi;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity);
		try {
			pi = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
			// Saves versionCode when it differs from the stored value. Any failure is swallowed
			// and does not stop ad setup.
			if (pi.versionCode != prefs.getInt ("LastVersion", 0))
			{
				// new version
				prefs.edit().putInt("LastVersion", pi.versionCode).commit();
			}
		} catch (Exception e) {
			// version tracking is optional
		}

        long showTime = AdUtils.getLongPref(mainActivity, SecretKeys.secondKey);
        if (showTime <= 0) // not initialized
		{
            // Seeds the timestamp one hour in the past (now - 120 min + 60 min), so the two-hour
            // check passes one hour from now. No banner is made on this run.
            showTime = System.currentTimeMillis() - 120 * 60 * 1000L + 60 * 60 * 1000L;
			AdUtils.setLongPref(mainActivity, SecretKeys.secondKey, showTime);

            bannerView = null;
		}
		else if (System.currentTimeMillis() - showTime <= 120 * 60 * 1000L) // less than two hours ago
		{
			bannerView = null;
		}
		else if (AdConfig.adsEnabled)
		{
			AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
			AdRequestHelper.applyDefaults(adRequestBuilder);

			BannerAdView adView = new BannerAdView(mainActivity);
			adView.setAdUnitId(bannerAdUnitId);
			adView.setAdSize(AdSize.BANNER);

			bannerView = adView;
			bannerView.setVisibility(View.GONE);
			adView.setAdListener(new BannerAdListener(mainActivity, adView));
			adView.loadRequest(adRequestBuilder.build());
		}
		else
		{
			bannerView = null;
		}

        // Index 0 puts the banner before the existing children of the content view.
        if (bannerView != null) {
            // Place the ad into layout
            AdUtils.getContentView(mainActivity).addView(bannerView, 0);
        } else if (!AdConfig.adsEnabled) {
            AdLoader.loadBannerInto(mainActivity, AdUtils.getContentView(mainActivity), null);
        }

        // setup interstitial (full screen)
		boolean showInterstitial = AdUtils.getBooleanPref(mainActivity, R.string.Pref_key_ads_show_interstitial, true);
		if (showInterstitial)
        {
            long timeInterstitialLastShown = AdUtils.getLongPref(mainActivity, SecretKeys.thirdKey);
            if (timeInterstitialLastShown <= 0) // not initialized
            {
                // On first use only the shown times are initialised, so no interstitial is
                // requested on this call.
                AdUtils.initShownTimes(mainActivity);
            }
            else if (System.currentTimeMillis() - timeInterstitialLastShown > 120 * 60 * 1000L && AdConfig.adsEnabled)
            {
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
                AdRequestHelper.applyDefaults(adRequestBuilder);

                InterstitialAdView interstitialView = new InterstitialAdView(mainActivity);
                interstitialView.setAdUnitId(interstitialAdUnitId);
                interstitialView.setAdListener(new InterstitialAdListener(mainActivity, interstitialView));
                interstitialView.loadRequest(adRequestBuilder.build());
            }
        }
    }

    public static void setupNoAdMenu(Activity activity, Menu optionsMenu)
    {
        MenuItem menuNoAd = optionsMenu.findItem(R.id.no_ad);
        menuNoAd.setEnabled(false);
        menuNoAd.setVisible(true);
        menuNoAd.setOnMenuItemClickListener(new HideAdMenuClickListener());
        MenuItem menuRateApp = optionsMenu.findItem(R.id.rate_app);
        menuRateApp.setVisible(true);
        menuRateApp.setOnMenuItemClickListener(new RateAppMenuClickListener(activity));

        // Created once per process. Later menus only rebind the item, so recreating the menu does
        // not restart the countdown.
        if (noAdMenuCountdown == null)
        {
            noAdMenuCountdown = new NoAdCountdown(activity, menuNoAd);
        }

        noAdMenuCountdown.setMenuItem(menuNoAd);
    }
}

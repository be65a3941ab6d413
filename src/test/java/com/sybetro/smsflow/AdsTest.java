/*
 * Checks the ad behaviour of Main under Robolectric by starting it with fresh static state and
 * inspecting the content view, the latest dialog or the options menu. To make an ad appear, a test
 * moves a stored time under a SecretKeys entry into the past through AdUtils and starts Main
 * again. Timed menu changes are driven by advancing the main looper with idle.
 */
package com.sybetro.smsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sybetro.smsflow.activities.Main;

import goodluck.AdUtils;
import goodluck.SecretKeys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The banner, the interstitial and the rate question on Main. */
public class AdsTest extends AppTestBase {
  /**
   * Three hours in milliseconds, 3 × 3600 × 1000 = 10,800,000, used to age a stored time far
   * enough back that the tests expect an ad.
   */
  static final long THREE_HOURS = 3 * 3600 * 1000L;

  static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  static Menu optionsMenu(Main main) {
    Menu menu = new RoboMenu(main);
    main.onCreateOptionsMenu(menu);
    return menu;
  }

  @Test
  public void bannerShowsAfterTwoHoursAndHidesFromTheMenu() throws Exception {
    Main first = startMain(null);
    // On a first start no banner is expected: the tab strip is still the first child of the
    // content view, while the secondKey time has already been written.
    assertTrue(AdUtils.getContentView(first).getChildAt(0) instanceof TabWidget);
    assertTrue(AdUtils.getLongPref(app(), SecretKeys.secondKey) > 0);

    AdUtils.setLongPref(app(), SecretKeys.secondKey, System.currentTimeMillis() - THREE_HOURS);
    Main main = startMain(null);
    View banner = AdUtils.getContentView(main).getChildAt(0);
    assertEquals("Ad", ((TextView) banner).getText().toString());
    assertEquals(View.VISIBLE, banner.getVisibility());
    // Showing the banner rewrites the secondKey time to the current time, within a minute of the
    // test clock.
    assertTrue(System.currentTimeMillis() - AdUtils.getLongPref(app(), SecretKeys.secondKey) < 60000);

    MenuItem noAd = optionsMenu(main).findItem(R.id.no_ad);
    // After one second the no-ad item is still disabled and its title carries a countdown in
    // parentheses; 31 seconds later it is enabled, so the countdown ends within those 32 seconds.
    idle(1000);
    assertFalse(noAd.isEnabled());
    assertTrue(noAd.getTitle().toString().matches(main.getString(R.string.No_ad) + " \\(\\d+\\)"));
    idle(31000);
    assertTrue(noAd.isEnabled());
    ((org.robolectric.fakes.RoboMenuItem) noAd).click();
    // Clicking the enabled item hides the same banner view rather than removing it.
    assertEquals(View.GONE, banner.getVisibility());
  }

  @Test
  public void interstitialShowsAfterTwoHoursWhenSwitchedOn() throws Exception {
    startMain(null);
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(AdUtils.getLongPref(app(), SecretKeys.thirdKey) > 0);

    AdUtils.setLongPref(app(), SecretKeys.thirdKey, System.currentTimeMillis() - THREE_HOURS);
    startMain(null);
    assertEquals("Ad", dialogMessage());
    // Showing the interstitial resets the thirdKey time to now.
    assertTrue(System.currentTimeMillis() - AdUtils.getLongPref(app(), SecretKeys.thirdKey) < 60000);

    ShadowDialog.reset();
    AdUtils.setLongPref(app(), SecretKeys.thirdKey, System.currentTimeMillis() - THREE_HOURS);
    // With the interstitial preference switched off, an overdue thirdKey time no longer brings up
    // a dialog.
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.Pref_key_ads_show_interstitial), false).commit();
    startMain(null);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void rateStoresTheAnswer() throws Exception {
    Main main = startMain(null);
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app());
    MenuItem rate = optionsMenu(main).findItem(R.id.rate_app);
    assertTrue(rate.isVisible());

    ((org.robolectric.fakes.RoboMenuItem) rate).click();
    assertEquals(main.getString(R.string.Ask_rate_app), dialogMessage());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // Yes stores application_like as true and opens a store page through an ACTION_VIEW intent.
    assertTrue(settings.getBoolean("application_like", false));
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=com.sybetro.smsflow", store.getDataString());

    ((org.robolectric.fakes.RoboMenuItem) rate).click();
    clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
    // No stores false; reading with a default of true means a missing key would fail this check.
    assertFalse(settings.getBoolean("application_like", true));
  }
}

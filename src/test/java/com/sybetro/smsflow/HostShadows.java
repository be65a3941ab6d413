/*
 * Robolectric shadows for host activities and SMS: each nested class is bound to the framework
 * type named in its @Implements annotation, and only the methods marked @Implementation replace
 * framework behaviour.
 */
package com.sybetro.smsflow;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host set-up: stock Robolectric stops a TabActivity's real tab code, so these shadows let it run
 * (children are created and resumed, and each gets its parent); SmsManager needs a subscription
 * to split and send texts.
 */
public class HostShadows {

  @Implements(Activity.class)
  public static class ActivityShadow extends ShadowActivity {
    @RealObject Activity activity;

    @Implementation
    protected Activity getParent() {
      // Reads the framework's private mParent field directly, so a tab child returns the activity
      // that hosts it.
      return ReflectionHelpers.getField(activity, "mParent");
    }
  }

  @Implements(ActivityGroup.class)
  public static class ActivityGroupShadow extends ActivityShadow {
  }

  @Implements(TabActivity.class)
  public static class TabActivityShadow extends ActivityGroupShadow {
  }

  @Implements(TabHost.class)
  public static class TabHostShadow extends ShadowViewGroup {
  }

  @Implements(TabHost.TabSpec.class)
  public static class TabSpecShadow {
  }

  @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
  public static class SdkSandboxShadow {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
      // Always answers false, so no intent is treated as a sandbox activity launch.
      return false;
    }
  }

  @Implements(SmsManager.class)
  public static class SmsManagerShadow extends ShadowSmsManager {
    @Implementation
    protected int getSubscriptionId() {
      // A fixed subscription id of 1 for every SmsManager.
      return 1;
    }
  }
}

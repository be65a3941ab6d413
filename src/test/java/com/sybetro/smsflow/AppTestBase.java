package com.sybetro.smsflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.content.Intent;
import android.os.Looper;

import com.sybetro.smsflow.activities.Main;
import com.sybetro.smsflow.services.Planner;

import goodluck.AdManager;
import goodluck.Contacts;
import goodluck.FlowDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts each test as a fresh process would: the app's static state is cleared (the sandbox keeps
 * it between tests) and the contacts stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  @Before
  public void freshProcess() {
    FlowDatabase.closeInstance();
    Contacts.contactsLoaded = false;
    Contacts.namesLoaded = false;
    Contacts.photosLoaded = false;
    Contacts.contacts.clear();
    Contacts.contactsById.clear();
    Contacts.contactsByNumber.clear();
    ReflectionHelpers.setStaticField(Planner.class, "bootSent", false);
    ReflectionHelpers.setStaticField(AdManager.class, "noAdMenuCountdown", null);
    ReflectionHelpers.setStaticField(AdManager.class, "bannerView", null);
    Robolectric.setupContentProvider(ContactsStandIn.class, "com.android.contacts");
  }

  /** Runs what is due on the main looper, the given time on. */
  static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Main as the launcher starts it, with an optional task to edit; waits for the contacts. */
  static Main startMain(Object task) throws InterruptedException {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.sybetro.smsflow", Main.class.getName());
    if (task != null) {
      intent.putExtra("object", (java.io.Serializable) task);
    }
    Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
    for (int i = 0; i < 500 && !(Contacts.namesLoaded && Contacts.photosLoaded); i++) {
      Thread.sleep(10);
    }
    idle(200);
    return main;
  }

  /** The activity of the tab with the given tag, after switching to it. */
  static <T extends Activity> T tab(Main main, String tag) {
    main.getTabHost().setCurrentTabByTag(tag);
    idle(0);
    return (T) main.getLocalActivityManager().getActivity(tag);
  }

  /** A context menu item for the list row at the given position. */
  static MenuItem contextItem(int id, int position) {
    final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, 0);
    return new RoboMenuItem(id) {
      @Override
      public ContextMenu.ContextMenuInfo getMenuInfo() {
        return info;
      }
    };
  }

  /** Presses a button of the dialog shown last. */
  static void clickDialogButton(int which) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    idle(0);
  }

  /** The message of the dialog shown last. */
  static String dialogMessage() {
    return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
  }
}

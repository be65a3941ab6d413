/*
 * Drives the Tasks, History, Export and Preferences screens under Robolectric against the shared
 * FlowDatabase and checks what each screen shows or writes back. The static helpers seed tasks and
 * read back stored tasks and history statuses. The UI helpers build a fresh row view and click it,
 * then call idle(0) so that dialogs and database writes come before the checks. Each test opens
 * its screen only after seeding, so the first load already holds that data, and answers each
 * confirmation dialog through clickDialogButton before asserting.
 */
package com.sybetro.smsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.smsflow.activities.Export;
import com.sybetro.smsflow.activities.History;
import com.sybetro.smsflow.activities.Main;
import com.sybetro.smsflow.activities.Preferences;
import com.sybetro.smsflow.activities.Tasks;
import com.sybetro.smsflow.services.Planner;

import goodluck.FlowDatabase;
import goodluck.HistoryEntry;
import goodluck.ScheduledTask;
import goodluck.SmsStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Tasks, History, Export and Preferences. */
public class ScreensTest extends AppTestBase {

  /**
   * Every helper and test reads and writes through this one instance tied to the Robolectric
   * application.
   */
  static FlowDatabase db() {
    return FlowDatabase.getInstance(RuntimeEnvironment.getApplication());
  }

  /** Saves a task to Bob due the given minutes from now. */
  static ScheduledTask saveTask(String message, int minutes, boolean activated) {
    // The id starts as null; the tests read getId() after saveAction, so they rely on the save to
    // fill it in.
    ScheduledTask task = new ScheduledTask(null);
    task.setMessage(message);
    task.addRecipientKey("+15550002");
    // The long factor keeps the product out of int range, and negative minutes give a past time:
    // -120 is two hours ago.
    task.setScheduledTimeMillis(System.currentTimeMillis() + minutes * 60000L);
    task.setActivated(activated);
    db().saveAction(task);
    return task;
  }

  /**
   * A linear search over all stored tasks; null means no task has that id any more, which is how
   * the tests detect a deletion.
   */
  static ScheduledTask stored(long id) {
    for (ScheduledTask task : (List<ScheduledTask>) db().getActions()) {
      if (task.getId() == id) {
        return task;
      }
    }
    return null;
  }

  static void clickToggle(Tasks tasks, int position) {
    ListView list = tasks.getListView();
    // With a null convertView, getView inflates a new row for that position, so the click reaches
    // that row's activated control even if the list has not laid it out.
    list.getAdapter().getView(position, null, list).findViewById(R.id.activated).performClick();
    idle(0);
  }

  /**
   * Keeps the order getHistory returns; only membership and size are checked on it.
   */
  static List<SmsStatus> historyStatuses() {
    List<SmsStatus> statuses = new ArrayList<SmsStatus>();
    for (HistoryEntry entry : (List<HistoryEntry>) db().getHistory()) {
      statuses.add(entry.getStatus());
    }
    return statuses;
  }

  /**
   * Rows come in scheduled-time order: position 0 is two hours ago, 1 is one hour ago, 2 is one
   * hour ahead.
   */
  @Test
  public void tasksAreListedAndToggled() throws Exception {
    ScheduledTask missedOne = saveTask("missed", -120, false);
    ScheduledTask missedTwo = saveTask("missed too", -60, false);
    ScheduledTask later = saveTask("later", 60, true);
    Tasks tasks = Robolectric.buildActivity(Tasks.class).setup().get();
    idle(0);
    assertEquals(3, tasks.getListAdapter().getCount());
    assertEquals(tasks.getString(R.string.Scheduled_tasks_title, 3), tasks.getTitle().toString());

    // Position 2 is the active future task, so one click switches it off with no dialog.
    clickToggle(tasks, 2);
    assertFalse(stored(later.getId()).isActivated());

    // Switching on a task whose time has passed asks first whether to execute it.
    clickToggle(tasks, 0);
    assertEquals(tasks.getString(R.string.Ask_execute_past_tasks),
        dialogMessage());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // Accepting executes the missed task, and it is no longer stored.
    assertNull(stored(missedOne.getId()));

    clickToggle(tasks, 1);
    // Declining still leaves the second missed task switched on.
    clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(stored(missedTwo.getId()).isActivated());
  }

  @Test
  public void taskMenusEditCopyRemoveAndClear() throws Exception {
    ScheduledTask first = saveTask("first", 60, true);
    saveTask("second", 120, true);
    Tasks tasks = Robolectric.buildActivity(Tasks.class).setup().get();
    idle(0);

    // A long click opens the row's context menu; item 0 starts Main with the task under the
    // "object" extra.
    tasks.getListView().getChildAt(0).performLongClick();
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
    idle(0);
    Intent edit = shadowOf(tasks).getNextStartedActivity();
    assertEquals(Main.class.getName(), edit.getComponent().getClassName());
    assertEquals(first.getId(), ((ScheduledTask) edit.getSerializableExtra("object")).getId());
    // A copy reaches Main with a null id and the same message, so saving it makes a new task.
    tasks.onMenuItemSelected(0, contextItem(R.id.create_copy, 0));
    ScheduledTask copy = (ScheduledTask) shadowOf(tasks).getNextStartedActivity().getSerializableExtra("object");
    assertNull(copy.getId());
    assertEquals("first", copy.getMessage());
    // Changing the copy's time leaves the listed task's time as it was, which shows they are
    // separate objects.
    copy.setScheduledTimeMillis(0L);
    assertEquals(first.getScheduledTime().getTimeInMillis(),
        ((ScheduledTask) tasks.getListAdapter().getItem(0)).getScheduledTime().getTimeInMillis());

    tasks.onMenuItemSelected(0, contextItem(R.id.remove_task, 0));
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertNull(stored(first.getId()));
    // The list count is only checked after 1000 ms of idling, once the removal has reached the
    // list.
    idle(1000);
    assertEquals(1, tasks.getListAdapter().getCount());

    // Edit from the options menu with no row selected only shows the Ask_select_task toast.
    shadowOf(tasks).clickMenuItem(R.id.edit_task);
    assertEquals(tasks.getString(R.string.Ask_select_task), ShadowToast.getTextOfLatestToast());

    shadowOf(tasks).clickMenuItem(R.id.clear_tasks);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    idle(1000);
    assertEquals(0, tasks.getListAdapter().getCount());
  }

  @Test
  public void historyListsFollowsAndClears() throws Exception {
    db().insertHistory("+15550001", "one", SmsStatus.SENT);
    db().insertHistory("+15550002", "two", SmsStatus.DELIVERED);
    db().insertHistory("+15550001", "three", SmsStatus.ERROR_RADIO_OFF);
    History history = Robolectric.buildActivity(History.class).setup().get();
    idle(0);
    ListView list = history.getListView();
    // Newest first: "three" was inserted last, so its radio-off status leads and "one" (Sent)
    // comes last.
    String[] words = { "Error: radio off", "Delivered", "Sent" };
    for (int i = 0; i < words.length; i++) {
      TextView result = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.historyresult);
      assertEquals(words[i], result.getText().toString());
    }

    // After this pause a row inserted while the screen is open shows up at the top without
    // reopening it.
    idle(10);
    db().insertHistory("+15550002", "four", SmsStatus.SENDING);
    idle(1000);
    assertEquals(4, list.getAdapter().getCount());
    assertEquals("four", ((HistoryEntry) list.getAdapter().getItem(0)).getBody());

    // Each clear removes one status, so from four rows the counts go 3, 2, 1, 0; clear_failed
    // covers the radio-off error and clear_history the remaining SENDING row.
    int[] clears = { R.id.clear_sent, R.id.clear_delivered, R.id.clear_failed, R.id.clear_history };
    SmsStatus[] gone = { SmsStatus.SENT, SmsStatus.DELIVERED, SmsStatus.ERROR_RADIO_OFF, SmsStatus.SENDING };
    for (int i = 0; i < clears.length; i++) {
      shadowOf(history).clickMenuItem(clears[i]);
      clickDialogButton(DialogInterface.BUTTON_POSITIVE);
      assertFalse(historyStatuses().contains(gone[i]));
      assertEquals(3 - i, historyStatuses().size());
    }
  }

  @Test
  public void exportWritesTasksAndHistory() throws Exception {
    ScheduledTask task = saveTask("Hello #CONTACT_DISPLAY_NAME#", 60, true);
    saveTask("second", 120, false);
    db().insertHistory("+15550001", "one", SmsStatus.SENT);
    db().insertHistory("+15550002", "two", SmsStatus.DELIVERED);
    db().insertHistory("+15550001", "three", SmsStatus.ERROR_NO_SERVICE);
    Export export = Robolectric.buildActivity(Export.class).setup().get();
    // Polls up to 500 times with 10 ms sleeps, about five seconds, until the activity finishes,
    // and then expects RESULT_OK.
    for (int i = 0; i < 500 && !export.isFinishing(); i++) {
      Thread.sleep(10);
      idle(0);
    }
    assertEquals(Activity.RESULT_OK, shadowOf(export).getResultCode());

    File file = new File(Environment.getExternalStorageDirectory(), "smsflow.xml");
    Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    assertEquals(2, xml.getElementsByTagName("scheduled_task").getLength());
    Element first = (Element) xml.getElementsByTagName("scheduled_task").item(0);
    assertEquals(String.valueOf(task.getId()), text(first, "_id"));
    // The export rewrites the #CONTACT_DISPLAY_NAME# token as #REC_DISPLAY_NAME#.
    assertEquals("Hello #REC_DISPLAY_NAME#", text(first, "message"));
    assertEquals("+15550002", text(first, "recipients"));
    assertEquals(3, xml.getElementsByTagName("sent_task").getLength());
    Element newest = (Element) xml.getElementsByTagName("sent_task").item(0);
    assertEquals("three", text(newest, "message"));
    // Sent rows are written newest first, and the status is written as a number, here "-4" for
    // ERROR_NO_SERVICE.
    assertEquals("-4", text(newest, "status"));
  }

  /**
   * Reads the text of the first descendant with that tag; a missing tag gives a
   * NullPointerException from item(0).
   */
  static String text(Element element, String tag) {
    return element.getElementsByTagName(tag).item(0).getTextContent();
  }

  static void clickPreference(Preferences preferences, int position) {
    ListView list = preferences.getListView();
    // The position is passed both as position and as id, with a freshly inflated view of that row.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    idle(0);
  }

  @Test
  public void preferencesStoreSettingsBackUpAndRestore() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    ScheduledTask missed = saveTask("missed", -10, true);
    Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
    // The first four rows are check boxes; each check below uses the opposite of the expected
    // value as its default, so it fails if the key was never written.
    for (int i = 0; i < 4; i++) {
      clickPreference(preferences, i);
    }
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
    assertFalse(settings.getBoolean("DefaultSaveMsg", true));
    assertTrue(settings.getBoolean("SendRoaming", false));
    assertTrue(settings.getBoolean("DeliveryReports", false));
    assertFalse(settings.getBoolean(app.getString(R.string.Pref_key_ads_show_interstitial), true));

    File backup = new File(Environment.getExternalStorageDirectory(), "smsflow.db");
    // Row 4 writes the database backup to smsflow.db in external storage.
    clickPreference(preferences, 4);
    assertTrue(backup.exists());
    // With the file already there, a second backup asks before overwriting it.
    clickPreference(preferences, 4);
    assertEquals(app.getString(R.string.Sqlite_backup_exists),
        dialogMessage());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertTrue(backup.exists());

    // Empties the tasks so that the missed task can only come back from the backup.
    db().clearActionsAndRecipients();
    // Row 5 restores after confirmation, then offers to execute the restored past task; accepting
    // removes it.
    clickPreference(preferences, 5);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertEquals(app.getString(R.string.Sqlite_restored), ShadowToast.getTextOfLatestToast());
    assertEquals("missed", stored(missed.getId()).getMessage());
    assertEquals(app.getString(R.string.Ask_restore_execute_past_tasks),
        dialogMessage());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertNull(stored(missed.getId()));

    assertTrue(backup.delete());
    // Clearing the recorded services makes the next check see only what the restore without a
    // backup file starts.
    shadowOf((Application) app).clearStartedServices();
    clickPreference(preferences, 5);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // Even with the backup deleted, a confirmed restore still starts the Planner.
    assertEquals(Planner.class.getName(), shadowOf((Application) app).getNextStartedService().getComponent().getClassName());
  }
}

/*
 * Runs the Planner service and the app's receivers under Robolectric and checks the rows they
 * write to FlowDatabase, the SMS the shadow SmsManager records, the alarms and the notifications.
 * Tests save tasks, start the Planner through startPlanner, which marks the boot start as already
 * done, or through startPlannerAfterBoot, then read back history rows and their SmsStatus. Report
 * tests fire the sent and delivery PendingIntents captured by the shadow, so each row's status
 * follows the order of those calls. Notification ids 2872, 2873 and 2874 carry the texts the app
 * posts for past tasks, executed tasks and roaming.
 */
package com.sybetro.smsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.sybetro.smsflow.services.Planner;

import goodluck.ErrorAction;
import goodluck.FlowDatabase;
import goodluck.HistoryEntry;
import goodluck.RepeatType;
import goodluck.RepeatUntilType;
import goodluck.ScheduledTask;
import goodluck.SmsStatus;
import goodluck.SplitType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

/** The Planner, the receivers and what they write. */
public class SendingTest extends AppTestBase {

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  static FlowDatabase db() {
    return FlowDatabase.getInstance(app());
  }

  /**
   * The id stays null until saveAction; each number is added as one recipient key.
   */
  static ScheduledTask task(String message, Calendar when, String... numbers) {
    ScheduledTask task = new ScheduledTask(null);
    task.setMessage(message);
    task.setScheduledTime(when);
    for (String number : numbers) {
      task.addRecipientKey(number);
    }
    return task;
  }

  /**
   * Negative seconds give a past time; partsFollowTheSplitRules staggers tasks one second apart
   * this way.
   */
  static Calendar secondsFromNow(int seconds) {
    Calendar when = Calendar.getInstance();
    when.add(Calendar.SECOND, seconds);
    return when;
  }

  /** Starts the Planner as the app does, not for the first time in the process, and runs its start command. */
  static ServiceController<Planner> startPlanner() {
    // With this private flag set, due tasks are sent; bootSwitchesPastTasksOffAndStartsThePlanner
    // starts without it and sees a past task switched off instead of sent.
    ReflectionHelpers.setStaticField(Planner.class, "bootSent", true);
    return startPlannerAfterBoot();
  }

  static ServiceController<Planner> startPlannerAfterBoot() {
    // Robolectric only records the start request, so the recorded intent is fetched and the
    // service is built with it, created and given one start command with flags 0 and start id 1.
    Planner.start(app());
    Intent intent = shadowOf(app()).getNextStartedService();
    assertEquals(Planner.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildService(Planner.class, intent).create().startCommand(0, 1);
  }

  /**
   * Every row must still be SENDING, since no report has been fired yet; inserting each text at
   * index 0 reverses the order getHistory gives.
   */
  static List<String> sentTexts() {
    List<String> texts = new ArrayList<String>();
    for (HistoryEntry entry : (List<HistoryEntry>) db().getHistory()) {
      assertEquals(SmsStatus.SENDING, entry.getStatus());
      texts.add(0, entry.getBody());
    }
    return texts;
  }

  /**
   * Gives null when nothing was posted under that id, otherwise the notification's main text.
   */
  static String notification(int id) {
    NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = shadowOf(manager).getNotification(id);
    return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
  }

  static ShadowSmsManager sms() {
    return shadowOf(SmsManager.getDefault());
  }

  @Test
  public void dueTaskIsSentToEachRecipientWithItsTokens() throws Exception {
    // Three recipients give three rows; the name token takes each contact's display name and
    // #SEND_TIME_24H# a time such as 14:05.
    db().saveAction(task("Hi #CONTACT_DISPLAY_NAME#, #SEND_TIME_24H#", Calendar.getInstance(), "+15550001", "+15550002", "+15550003"));
    startPlanner();
    idle(0);

    List<String> texts = sentTexts();
    assertEquals(3, texts.size());
    for (String name : new String[] { "Alice Martin", "Bob Stone", "Cass $mith" }) {
      boolean found = false;
      for (String text : texts) {
        found |= text.startsWith("Hi " + name + ", ") && text.matches(".*, \\d\\d:\\d\\d");
      }
      assertTrue(name, found);
    }
    assertTrue(texts.contains(sms().getLastSentMultipartTextMessageParams().getParts().get(0)));
    // A task without repetition is removed once sent, and notification 2873 reports all tasks
    // executed.
    assertEquals(0, db().getActions().size());
    assertEquals(app().getString(R.string.All_tasks_executed), notification(2873));
  }

  @Test
  public void partsFollowTheSplitRules() throws Exception {
    String[] messages = { "one two three four five", "a\nb\nc", "one two three" };
    SplitType[] splits = { SplitType.WORDS, SplitType.LINES, SplitType.BLOCK };
    for (int i = 0; i < splits.length; i++) {
      // Due times of now, -1 s and -2 s make the BLOCK task the oldest, so it is sent first and
      // the WORDS task last.
      ScheduledTask task = task(messages[i], secondsFromNow(-i), "+15550002");
      task.setBlockMode(splits[i]);
      task.setPartCount(2);
      db().saveAction(task);
    }
    startPlanner();
    idle(0);

    // With a part count of 2, WORDS puts two words in each part (5 words give 3 parts), LINES puts
    // two lines in each part (3 lines give 2), and BLOCK keeps the text whole.
    List<String> expected = new ArrayList<String>();
    expected.add("one two three");
    expected.add("a\nb");
    expected.add("c");
    expected.add("one two");
    expected.add("three four");
    expected.add("five");
    assertEquals(expected, sentTexts());
  }

  @Test
  public void repeatingTasksMoveOnAndFinishedOnesGo() throws Exception {
    Calendar now = secondsFromNow(0);
    ScheduledTask daily = task("daily", (Calendar) now.clone(), "+15550002");
    daily.setRepeatUnit(RepeatType.REPEAT_DAYS);
    daily.setRepeatInterval(2);
    daily.setEndCondition(RepeatUntilType.REPEAT_ALWAYS);
    // Every 2 days: the next time is about now plus 172800000 ms, with an hour's tolerance for a
    // daylight-saving shift between them.
    assertEquals(2 * 86400000L, nextAfterOnePass(daily) - now.getTimeInMillis(), 3600000L);
    // While a repeating task remains, notification 2873 names the sent message instead of
    // reporting all tasks done.
    assertEquals(app().getString(R.string.Message_sent, "daily"), notification(2873));

    Calendar inTwoDays = (Calendar) now.clone();
    inTwoDays.add(Calendar.DATE, 2);
    ScheduledTask weekly = task("weekly", (Calendar) now.clone(), "+15550002");
    weekly.setRepeatUnit(RepeatType.REPEAT_WEEKS);
    // The mask sets one bit at the Calendar weekday number two days ahead, so the next time is
    // exactly that day at the same time.
    weekly.setRepeatDays(1 << inTwoDays.get(Calendar.DAY_OF_WEEK));
    weekly.setEndCondition(RepeatUntilType.REPEAT_ALWAYS);
    assertEquals(inTwoDays.getTimeInMillis(), nextAfterOnePass(weekly));

    // A start in the month's first four weeks, so that its weekday occurs as often next month.
    Calendar start = (Calendar) now.clone();
    // On the 30th, for example, the start moves back to the 23rd.
    start.add(Calendar.DATE, start.get(Calendar.DAY_OF_MONTH) > 28 ? -7 : 0);
    ScheduledTask monthly = task("monthly", (Calendar) start.clone(), "+15550002");
    monthly.setRepeatUnit(RepeatType.REPEAT_MONTHS);
    monthly.setRepeatDays(1);
    monthly.setEndCondition(RepeatUntilType.REPEAT_ALWAYS);
    Calendar next = Calendar.getInstance();
    next.setTimeInMillis(nextAfterOnePass(monthly));
    // The modulo wraps December (11) to January (0); the next time keeps the start's weekday and
    // its week-in-month occurrence.
    assertEquals((start.get(Calendar.MONTH) + 1) % 12, next.get(Calendar.MONTH));
    assertEquals(start.get(Calendar.DAY_OF_WEEK), next.get(Calendar.DAY_OF_WEEK));
    assertEquals(start.get(Calendar.DAY_OF_WEEK_IN_MONTH), next.get(Calendar.DAY_OF_WEEK_IN_MONTH));

    ScheduledTask counted = task("counted", secondsFromNow(0), "+15550002");
    counted.setRepeatUnit(RepeatType.REPEAT_DAYS);
    counted.setEndCondition(RepeatUntilType.REPEAT_UNTIL_TIMES_COUNT);
    // An end value of one time means the task is gone after its first send.
    counted.setEndValue(1L);
    assertEquals(-1L, nextAfterOnePass(counted));

    ScheduledTask dated = task("dated", secondsFromNow(0), "+15550002");
    dated.setRepeatUnit(RepeatType.REPEAT_DAYS);
    dated.setRepeatInterval(2);
    dated.setEndCondition(RepeatUntilType.REPEAT_UNTIL_DATE);
    // The next time, two days on, lies past the end date one day ahead, so the task is removed.
    dated.setEndValue(secondsFromNow(86400).getTimeInMillis());
    assertEquals(-1L, nextAfterOnePass(dated));
  }

  /** Saves the task alone, lets the Planner send it once, and gives its next time, or -1 once gone. */
  static long nextAfterOnePass(ScheduledTask task) {
    // Clearing first makes the only stored task, if any, this one, and its history row index 0.
    db().clearActionsAndRecipients();
    db().saveAction(task);
    startPlanner();
    assertEquals(task.getMessage(), ((HistoryEntry) db().getHistory().get(0)).getBody());
    List<ScheduledTask> tasks = db().getActions();
    return tasks.isEmpty() ? -1L : tasks.get(0).getScheduledTime().getTimeInMillis();
  }

  @Test
  public void laterTaskSetsAnAlarmAndTheServiceStops() throws Exception {
    Calendar later = secondsFromNow(300);
    db().saveAction(task("later", later, "+15550002"));
    ServiceController<Planner> planner = startPlanner();

    AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
    // The alarm is set 10 seconds ahead of the due time: 300 s from now gives 290 s.
    assertEquals(later.getTimeInMillis() - 10000, alarm.triggerAtTime);
    assertTrue(shadowOf(planner.get()).isStoppedBySelf());

    // Firing the alarm's PendingIntent starts the Planner again.
    alarm.operation.send();
    idle(0);
    assertEquals(Planner.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void roamingSwitchesTheTaskOff() throws Exception {
    TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
    // While the shadow reports roaming, the due task is switched off rather than sent,
    // notification 2874 is posted and no history row is written.
    shadowOf(telephony).setIsNetworkRoaming(true);
    ScheduledTask task = task("roaming", Calendar.getInstance(), "+15550002");
    db().saveAction(task);
    startPlanner();
    idle(0);

    assertFalse(((ScheduledTask) db().getActions().get(0)).isActivated());
    assertEquals(app().getString(R.string.Info_roaming), notification(2874));
    assertEquals(0, db().getHistory().size());
  }

  @Test
  public void bootSwitchesPastTasksOffAndStartsThePlanner() throws Exception {
    db().saveAction(task("missed", secondsFromNow(-600), "+15550002"));
    startPlannerAfterBoot();
    // A past task found on this start is switched off, not sent, and notification 2872 reports it.
    assertFalse(((ScheduledTask) db().getActions().get(0)).isActivated());
    assertEquals(app().getString(R.string.Info_past_tasks), notification(2872));

    // The boot broadcast alone starts the Planner.
    app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    idle(0);
    assertEquals(Planner.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
  }

  /** Sends a due task to Bob and returns the row id of what it sent. */
  static long sendOne(ScheduledTask task) {
    db().saveAction(task);
    startPlanner();
    idle(0);
    // Takes the row at index 0 of getHistory as the one this send wrote.
    return ((HistoryEntry) db().getHistory().get(0)).getEntryId();
  }

  /**
   * Null when no row has that id.
   */
  static SmsStatus status(long id) {
    for (HistoryEntry entry : (List<HistoryEntry>) db().getHistory()) {
      if (entry.getEntryId() == id) {
        return entry.getStatus();
      }
    }
    return null;
  }

  @Test
  public void reportsMarkTheRowsAndSaveTheSentText() throws Exception {
    // With delivery reports on, the shadow also records delivery intents for each part.
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("DeliveryReports", true).commit();
    long id = sendOne(task("saved", Calendar.getInstance(), "+15550002"));
    ShadowSmsManager.TextMultipartParams params = sms().getLastSentMultipartTextMessageParams();

    params.getSentIntents().get(0).send(app(), Activity.RESULT_OK, null);
    idle(0);
    assertEquals(SmsStatus.SENT, status(id));
    assertEquals(Uri.parse("content://sms/sent"), shadowOf(app().getContentResolver()).getInsertStatements().get(0).getUri());

    params.getDeliveryIntents().get(0).send(app(), Activity.RESULT_OK, null);
    idle(0);
    assertEquals(SmsStatus.DELIVERED, status(id));
  }

  @Test
  public void failedSendsAreRetriedUntilTheTriesRunOut() throws Exception {
    ScheduledTask task = task("retried", Calendar.getInstance(), "+15550002");
    task.setRetryPolicy(ErrorAction.MAX_TRY_COUNT);
    task.setMaxTries(3);
    long id = sendOne(task);

    for (int attempt = 1; attempt <= 3; attempt++) {
      PendingIntent sent = sms().getLastSentMultipartTextMessageParams().getSentIntents().get(0);
      // Clearing the record first means a non-null value after the wait can only come from a new
      // send.
      sms().clearLastSentMultipartTextMessageParams();
      sent.send(app(), SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
      idle(0);
      assertEquals(SmsStatus.ERROR_GENERIC_FAILURE, status(id));
      // Idling 60000 ms lets the retry run; after failures 1 and 2 a resend follows, and after the
      // third, with three tries made, none does.
      idle(60000);
      if (attempt < 3) {
        assertNotNull("resent after failure " + attempt, sms().getLastSentMultipartTextMessageParams());
      }
    }
    assertNull(sms().getLastSentMultipartTextMessageParams());
  }

  @Test
  public void sendsThatFailBeforeTheRadioAreRecordedAsFailures() throws Exception {
    // An empty number and a class 0 message both leave their row at ERROR_GENERIC_FAILURE with no
    // report intent fired by the test.
    long noNumber = sendOne(task("nowhere", Calendar.getInstance(), ""));
    assertEquals(SmsStatus.ERROR_GENERIC_FAILURE, status(noNumber));

    ScheduledTask flash = task("flash", Calendar.getInstance(), "+15550002");
    flash.setMessageClass(SmsMessage.MessageClass.CLASS_0);
    assertEquals(SmsStatus.ERROR_GENERIC_FAILURE, status(sendOne(flash)));
  }

  @Test
  public void packageReplacedRecordsTheUpdateDate() throws Exception {
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putLong("InstallDate", 1L).commit();
    Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.sybetro.smsflow"));
    // Robolectric leaves intents with data out of manifest broadcasts: the receiver that the
    // manifest names for this one is run as Android would run it.
    List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(replaced, 0);
    assertEquals(1, receivers.size());
    ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app(), replaced);
    // The install date stays at the value set above, and the update date is set to a later time.
    assertEquals(1L, PreferenceManager.getDefaultSharedPreferences(app()).getLong("InstallDate", 0));
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getLong("UpdateDate", 0) > 1L);
  }
}

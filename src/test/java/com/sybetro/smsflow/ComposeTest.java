/*
 * Drives the compose flow of Main end to end under Robolectric: rows are tapped in the recipients
 * tab, text is typed in the message tab, and spinners and fields are set on the send tab before
 * pressing Send. sendAndSave confirms the dialog, waits on the TabSend send task and reads back
 * the single stored ScheduledTask, whose fields are compared with what was entered. Spinners are
 * set by index, so the tests depend on the order of their entries. Recipients come from the
 * ContactsStandIn rows, the second of which has number +15550002.
 */
package com.sybetro.smsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.telephony.SmsMessage;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.smsflow.activities.Main;
import com.sybetro.smsflow.activities.TabSelectRecipients;
import com.sybetro.smsflow.activities.TabSend;
import com.sybetro.smsflow.activities.TabWriteMessage;
import com.sybetro.smsflow.activities.Tasks;
import com.sybetro.smsflow.services.Planner;

import goodluck.Contacts;
import goodluck.ErrorAction;
import goodluck.FlowDatabase;
import goodluck.RepeatType;
import goodluck.RepeatUntilType;
import goodluck.ScheduledTask;
import goodluck.SplitType;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Main and its three tabs: pick recipients, write, schedule, edit. */
public class ComposeTest extends AppTestBase {

  static void tapRow(ListView list, int position) {
    // The row view is built through the adapter and handed to performItemClick, so the list's
    // click listener fires as for a real tap; position doubles as the row id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  /** A message to Bob written in its tab, then the send tab. */
  static TabSend compose(Main main, String text) {
    TabSelectRecipients recipients = tab(main, "recipients");
    // Position 1 is the second contact row in the unfiltered list; tab() switches and idles, so
    // each tab activity exists before it is used.
    tapRow(recipients.getListView(), 1);
    TabWriteMessage write = tab(main, "message");
    TabWriteMessage.getMessageEditText(write).setText(text);
    return tab(main, "send");
  }

  /** Send, Yes, the screen resumed while the send task runs, and the saved task once it has finished. */
  static ScheduledTask sendAndSave(TabSend send) throws Exception {
    send.findViewById(R.id.button_send).performClick();
    // The save waits for the database while the screen resumes.
    synchronized (FlowDatabase.getInstance(send)) {
      clickDialogButton(DialogInterface.BUTTON_POSITIVE);
      ReflectionHelpers.callInstanceMethod(send, "onPostResume");
    }
    // Waits up to five seconds for the send task's future, where a timeout or failure throws and
    // fails the test; idle then runs what it posted to the main looper.
    TabSend.getState(send).sendTask.get(5, TimeUnit.SECONDS);
    idle(0);
    List<ScheduledTask> tasks = FlowDatabase.getInstance(send).getActions();
    // Exactly one stored task is expected, so a second save caused by the resume would fail here.
    assertEquals(1, tasks.size());
    return tasks.get(0);
  }

  @Test
  public void pickRecipients() throws Exception {
    Main main = startMain(null);
    TabSelectRecipients tab = tab(main, "recipients");
    // Three rows, one per contact in ContactsStandIn.
    assertEquals(3, tab.getListAdapter().getCount());

    tab.findViewById(R.id.search).performClick();
    EditText filter = TabSelectRecipients.getFilterField(tab);
    // The filter "bo" leaves one match; tapping row 0 of the filtered list adds number +15550002
    // and ends the search.
    filter.setText("bo");
    assertEquals("1", ((TextView) tab.findViewById(R.id.count)).getText().toString());
    tapRow(tab.getListView(), 0);
    ScheduledTask task = TabSelectRecipients.getController(tab).getTask();
    assertTrue(task.hasRecipient(Contacts.getContactByNumber("+15550002")));
    assertFalse(TabSelectRecipients.isSearching(tab));

    // Long-pressing the second row of the restored list opens a dialog whose first item removes
    // that recipient, leaving none.
    tab.getListView().getChildAt(1).performLongClick();
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
    idle(0);
    assertEquals(0, task.getRecipientCount());
  }

  @Test
  public void typingWaitsForTheContacts() throws Exception {
    // The closed gate blocks ContactsStandIn.query so contacts stay unloaded while the test types;
    // Main is built directly because startMain would wait for them, and the finally opens the gate
    // even if an assertion fails.
    ContactsStandIn.gate = new CountDownLatch(1);
    try {
      Main main = Robolectric.buildActivity(Main.class).setup().get();
      TabSelectRecipients tab = tab(main, "recipients");
      tab.onSearchRequested();
      TabSelectRecipients.getFilterField(tab).setText("bo");
      // Typing during loading is refused: the field stays empty and the loading toast is shown.
      assertEquals("", TabSelectRecipients.getFilterField(tab).getText().toString());
      assertEquals(tab.getString(R.string.Loading_contacts), ShadowToast.getTextOfLatestToast());
    } finally {
      ContactsStandIn.gate.countDown();
    }
  }

  @Test
  public void writeWithTokenAndPreview() throws Exception {
    Main main = startMain(null);
    TabSelectRecipients recipients = tab(main, "recipients");
    tapRow(recipients.getListView(), 1);
    TabWriteMessage write = tab(main, "message");
    EditText text = TabWriteMessage.getMessageEditText(write);
    text.setText("Hello ");
    // Six characters typed, out of 160 for a single part.
    assertEquals("1 SMS (6/160)", ((TextView) write.findViewById(R.id.charcount)).getText().toString());

    // With the cursor after "Hello ", the first extras item inserts the display-name token there,
    // and the counter switches to an estimate.
    text.setSelection(6);
    write.findViewById(R.id.extras).performClick();
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
    idle(0);
    assertEquals("about 1 SMS", ((TextView) write.findViewById(R.id.charcount)).getText().toString());

    write.findViewById(R.id.preview).performClick();
    ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    // The preview shows the token replaced by the recipient's display name.
    assertEquals("Hello Bob Stone", ((TextView) content.getChildAt(0)).getText().toString());

    tab(main, "send");
    // The stored message keeps the token itself rather than the name.
    assertEquals("Hello #CONTACT_DISPLAY_NAME#", TabSelectRecipients.getController(recipients).getTask().getMessage());
  }

  static void select(android.widget.Spinner spinner, int position) {
    // Idling after setSelection lets the spinner's selection listener run before the next step
    // reads the form.
    spinner.setSelection(position);
    idle(0);
  }

  /**
   * After a save Main starts the Planner service, opens Tasks and finishes; each getNext call
   * removes the intent it returns from its queue.
   */
  static void assertSaved(ScheduledTask task, Main main) {
    assertTrue(task.hasRecipient(Contacts.getContactByNumber("+15550002")));
    Application app = (Application) main.getApplicationContext();
    assertEquals(Planner.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertEquals(Tasks.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(main.isFinishing());
  }

  @Test
  public void sendNowEveryDaysUntilCountInWords() throws Exception {
    Main main = startMain(null);
    TabSend send = compose(main, "Hi there");
    // Repeat index 4 maps to REPEAT_DAYS, until index 1 to a times count, split index 2 to WORDS
    // and error index 1 to MAX_TRY_COUNT, as the assertions below expect.
    select(TabSend.getRepeatType(send), 4);
    TabSend.getRepeatEveryDaysCount(send).setText("2");
    select(TabSend.getRepeatUntilType(send), 1);
    TabSend.getRepeatUntilCount(send).setText("4");
    select(TabSend.getSplitType(send), 2);
    TabSend.getSplitTypeValue(send).setText("3");
    select(TabSend.getErrorActionType(send), 1);
    TabSend.getErrorTryCount(send).setText("5");
    // The clock is read before sending; an immediate send must be saved within five seconds of it.
    long now = System.currentTimeMillis();

    ScheduledTask task = sendAndSave(send);
    assertEquals("Hi there", task.getMessage());
    assertTrue(Math.abs(task.getScheduledTime().getTimeInMillis() - now) < 5000);
    assertEquals(RepeatType.REPEAT_DAYS, task.getRepeatUnit());
    assertEquals(2, task.getRepeatInterval().intValue());
    assertEquals(RepeatUntilType.REPEAT_UNTIL_TIMES_COUNT, task.getEndCondition());
    assertEquals(4L, task.getEndValue().longValue());
    assertEquals(SplitType.WORDS, task.getBlockMode());
    assertEquals(3, task.getPartCount().intValue());
    assertEquals(ErrorAction.MAX_TRY_COUNT, task.getRetryPolicy());
    assertEquals(5, task.getMaxTries().intValue());
    // No class is chosen on the form, yet the saved task is expected to carry CLASS_1.
    assertEquals(SmsMessage.MessageClass.CLASS_1, task.getMessageClass());
    assertSaved(task, main);
  }

  @Test
  public void sendAtDateOnChosenWeekdaysUntilDate() throws Exception {
    Main main = startMain(null);
    TabSend send = compose(main, "Weekly");
    select(TabSend.getScheduleType(send), 1);
    // Changing the Calendar that TabSend returns moves the start date three days ahead; the saved
    // time must equal it exactly.
    TabSend.getStartDate(send).add(Calendar.DATE, 3);
    select(TabSend.getRepeatType(send), 5);
    TabSend.getRepeatEveryWeeksCount(send).setText("1");
    TabSend.getRepeatEveryWeeksMonday(send).setChecked(true);
    TabSend.getRepeatEveryWeeksThursday(send).setChecked(true);
    select(TabSend.getRepeatUntilType(send), 2);
    TabSend.getEndDate(send).add(Calendar.DATE, 40);

    ScheduledTask task = sendAndSave(send);
    assertEquals(TabSend.getStartDate(send).getTimeInMillis(), task.getScheduledTime().getTimeInMillis());
    assertEquals(RepeatType.REPEAT_WEEKS, task.getRepeatUnit());
    // Weekdays form a bit mask with one bit per Calendar day constant: Monday is 2 and Thursday is
    // 5, giving 4 | 32 = 36.
    assertEquals((1 << Calendar.MONDAY) | (1 << Calendar.THURSDAY), task.getRepeatDays().intValue());
    assertEquals(RepeatUntilType.REPEAT_UNTIL_DATE, task.getEndCondition());
    assertEquals(TabSend.getEndDate(send).getTimeInMillis(), task.getEndValue().longValue());
    assertSaved(task, main);
  }

  @Test
  public void sendAfterDelayMonthlyOnNthWeekday() throws Exception {
    Main main = startMain(null);
    TabSend send = compose(main, "Monthly");
    select(TabSend.getScheduleType(send), 2);
    // Schedule index 2 is a delay; a value of 2 is expected to place the first send two hours
    // ahead, within five seconds.
    TabSend.getScheduleDelayValue(send).setText("2");
    select(TabSend.getRepeatType(send), 6);
    TabSend.getRepeatEveryMonthsCount(send).setText("1");
    select(TabSend.getRepeatEveryMonthsType(send), 1);
    select(TabSend.getRepeatUntilType(send), 0);
    long inTwoHours = System.currentTimeMillis() + 2 * 3600 * 1000L;

    ScheduledTask task = sendAndSave(send);
    assertTrue(Math.abs(task.getScheduledTime().getTimeInMillis() - inTwoHours) < 5000);
    assertEquals(RepeatType.REPEAT_MONTHS, task.getRepeatUnit());
    // Month type index 1 is expected to be saved as repeat days 1, and until index 0 as
    // REPEAT_ALWAYS.
    assertEquals(1, task.getRepeatDays().intValue());
    assertEquals(RepeatUntilType.REPEAT_ALWAYS, task.getEndCondition());
    assertSaved(task, main);
  }

  @Test
  public void sendRefusesIncompleteForms() throws Exception {
    Main main = startMain(null);
    TabSend send = tab(main, "send");
    send.findViewById(R.id.button_send).performClick();
    // Checks run in order: with nothing written the message is asked for first, then recipients
    // once text exists.
    assertEquals(send.getString(R.string.Ask_write_message), ShadowToast.getTextOfLatestToast());

    TabWriteMessage write = tab(main, "message");
    TabWriteMessage.getMessageEditText(write).setText("Hi");
    send = tab(main, "send");
    send.findViewById(R.id.button_send).performClick();
    assertEquals(send.getString(R.string.Ask_select_recipients), ShadowToast.getTextOfLatestToast());

    send = compose(main, "Hi");
    select(TabSend.getRepeatType(send), 1);
    send.findViewById(R.id.button_send).performClick();
    // An empty seconds field fails the fill-all-fields check, and a value of 2 is refused with the
    // Second_count toast.
    assertEquals(send.getString(R.string.Info_fill_all_fields), ShadowToast.getTextOfLatestToast());
    TabSend.getRepeatEverySecondsCount(send).setText("2");
    send.findViewById(R.id.button_send).performClick();
    assertEquals(send.getString(R.string.Second_count), ShadowToast.getTextOfLatestToast());

    // None of these refusals opened a dialog or saved a task.
    assertEquals(null, ShadowDialog.getLatestDialog());
    assertEquals(0, FlowDatabase.getInstance(send).getActions().size());

    // Eleven digits exceed the int range of 2147483647, yet the form is expected to reach the
    // confirm dialog.
    TabSend.getRepeatEverySecondsCount(send).setText("99999999999");
    send.findViewById(R.id.button_send).performClick();
    assertEquals(send.getString(R.string.Ask_send_message), dialogMessage());
  }

  @Test
  public void editUpdatesTheSameTask() throws Exception {
    // A task with two name tokens, repeating every 5 hours from one day ahead, is saved directly
    // and read back so it carries an id.
    ScheduledTask saved = new ScheduledTask(null);
    saved.setMessage("#CONTACT_GIVEN_NAME##CONTACT_FAMILY_NAME#");
    saved.addRecipientKey("+15550002");
    saved.setRepeatUnit(RepeatType.REPEAT_HOURS);
    saved.setRepeatInterval(5);
    saved.setEndCondition(RepeatUntilType.REPEAT_ALWAYS);
    saved.setScheduledTimeMillis(System.currentTimeMillis() + 86400000L);
    FlowDatabase db = FlowDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    db.saveAction(saved);
    ScheduledTask stored = (ScheduledTask) db.getActions().get(0);

    Main main = startMain(stored);
    TabSend send = tab(main, "send");
    // Loading it selects schedule position 1, the at-date choice used above, repeat position 3 for
    // hours, and relabels the button Update task.
    assertEquals(1, TabSend.getScheduleType(send).getSelectedItemPosition());
    assertEquals(3, TabSend.getRepeatType(send).getSelectedItemPosition());
    assertEquals("5", TabSend.getRepeatEveryHoursCount(send).getText().toString());
    assertEquals(send.getString(R.string.Update_task), ((TextView) send.findViewById(R.id.button_send)).getText());
    TabSend.getRepeatEveryHoursCount(send).setText("7");
    // A round trip through the message tab before sending; the edited interval of 7 is still
    // expected in the saved task.
    tab(main, "message");
    send = tab(main, "send");

    ScheduledTask task = sendAndSave(send);
    // The same id shows an update of the stored row rather than a new one, with message and time
    // unchanged.
    assertEquals(stored.getId(), task.getId());
    assertEquals(7, task.getRepeatInterval().intValue());
    assertEquals("#CONTACT_GIVEN_NAME##CONTACT_FAMILY_NAME#", task.getMessage());
    assertEquals(saved.getScheduledTime().getTimeInMillis(), task.getScheduledTime().getTimeInMillis());
  }
}

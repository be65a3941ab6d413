/*
 * Exports scheduled tasks and history entries from FlowDatabase to one XML file on a worker thread
 * while driving the Export activity's progress bar and status text. doInBackground hands the path
 * to exportToFile, which writes a msgflow root holding scheduled_tasks, sent_tasks and a seq block
 * with the highest ids seen, publishing progress after each record. onProgressUpdate shows the
 * count, and onPostExecute sets the activity's result to OK or CANCELED and finishes it. Failures
 * go through showError, which also pauses the worker.
 */
package goodluck;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Xml;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.Export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public final class XmlExportTask extends AsyncTask<String, Integer, Boolean>
{
    /**
     * Source of strings, preferences, the database context and the progress views; read from the
     * worker thread as well as the UI thread.
     */
    private Export exportActivity;

    private XmlExportTask(Export activity)
    {
        exportActivity = activity;
    }

    /**
     * The byte argument is ignored; this is the only constructor reachable from outside the class.
     */
    public XmlExportTask(Export activity, byte dummy)
    {
        this(activity);
    }

    /**
     * Writes the value in decimal; int arguments widen with their sign, so the accent colour comes
     * out as -3013507.
     */
    private static void writeLongTag(XmlSerializer serializer, String name, long value) throws IOException
    {
        writeTag(serializer, name, String.valueOf(value));
    }

    /**
     * Emits <name>value</name> in the empty namespace; the serializer escapes markup characters in
     * the text.
     */
    private static void writeTag(XmlSerializer serializer, String name, String value) throws IOException
    {
        serializer.startTag("", name);
        serializer.text(value);
        serializer.endTag("", name);
    }

    /**
     * Returns true only after the whole document is written and the stream closed; a null or empty
     * path, or any Throwable while writing, yields false after the error is shown. params needs at
     * least one element, since it is read before the try.
     */
    private Boolean exportToFile(String... params)
    {
        // Both maxima start at 0, so an empty list writes 0 into seq.
        long maxSentId = 0L;
        long maxScheduledId = 0L;
        String pathToFile = params[0];
        boolean success;

        if (TextUtils.isEmpty(params[0])) {
            showError(exportActivity.getString(R.string.Exporting_data_error, "ERR_STR"));
            success = false;
        } else {
            try {
                File file = new File(pathToFile);
                // The path needs a parent directory; mkdirs creates any missing ones, and if that
                // is impossible the FileOutputStream constructor throws and the export returns
                // false.
                file.getParentFile().mkdirs();
                XmlSerializer serializer = Xml.newSerializer();

                FileOutputStream output = new FileOutputStream(file);
                serializer.setOutput(output, "UTF-8");
                // standalone true adds standalone="yes" to the UTF-8 declaration.
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "msgflow");
                serializer.attribute("", "version", Integer.toString(1));

                int currentProgress = 0;

                FlowDatabase db = FlowDatabase.getInstance(exportActivity);

                // One step per task, one per history entry and two for the seq values: 3 tasks and
                // 5 entries give 10, and the last seq step reports 10 of 10. getActions and
                // getHistory are called again below, so the lists must keep their sizes in between
                // or the bar ends short or over.
                int totalDataValues = db.getActions().size() + 2 + db.getHistory().size(); // 2 = seq.lastScheduled; seq.lastSent
                
                Export.getProgressBar(exportActivity).setIndeterminate(false);
                Export.getProgressBar(exportActivity).setMax(totalDataValues);

                List<ScheduledTask> scheduledTasks = db.getActions();
                // An empty list omits the scheduled_tasks element entirely instead of writing it
                // empty.
                if (!scheduledTasks.isEmpty())
                {
                    serializer.startTag("", "scheduled_tasks");

                    for (ScheduledTask scheduledTask : scheduledTasks) {
                        if (scheduledTask.getId() > maxScheduledId) {
                            maxScheduledId = scheduledTask.getId();
                        }

                        writeScheduledTask(serializer, scheduledTask);
                        // Pre-increment makes the first record report 1 and the last one reach its
                        // share of the total.
                        publishProgress(++currentProgress, totalDataValues);
                    }

                    serializer.endTag("", "scheduled_tasks");
                }

                // step 2: export sent messages

                List<HistoryEntry> sentMessages = db.getHistory();
                // As with tasks, no history entries means no sent_tasks element.
                if (!sentMessages.isEmpty())
                {
                    serializer.startTag("", "sent_tasks");

                    for (HistoryEntry history : sentMessages) {
                        if (history.getEntryId() > maxSentId) {
                            maxSentId = history.getEntryId();
                        }

                        // recTime starts at 0 and stays 0 unless the entry is DELIVERED; sentTime
                        // and errTime are set on every path by the switches below.
                        long sentTime, errTime, recTime = 0;
                        int statusValue, partsSent = 0, partsDelivered = 0;

                        long timestamp = history.getDate().getTimeInMillis();


                        // Positive codes follow the sending progress and negative ones the error
                        // kinds; any other status gives 0.
                        switch (history.getStatus())
                        {
                        case CANCELLED:
                            statusValue = 4;
                            break;
                        case DELIVERED:
                            statusValue = 3;
                            break;
                        case ERROR_GENERIC_FAILURE:
                            statusValue = -1;
                            break;
                        case ERROR_NO_SERVICE:
                            statusValue = -4;
                            break;
                        case ERROR_NULL_PDU:
                            statusValue = -3;
                            break;
                        case ERROR_RADIO_OFF:
                            statusValue = -2;
                            break;
                        case SENDING:
                            statusValue = 1;
                            break;
                        case SENT:
                            statusValue = 2;
                            break;
                        default:
                            statusValue = 0;
                            break;
                        }

                        // DELIVERED has no break and falls into SENT: a delivered entry exports
                        // one sent and one delivered part with sent and received times both equal
                        // to its date, while SENT gives one sent part, zero delivered and a
                        // received time of 0.
                        switch (history.getStatus())
                        {
                        case DELIVERED:
                            ++partsDelivered;
                            recTime = sentTime = timestamp; // MESSAGE IS DELIVERED MEANS IT WAS SENT
                        case SENT:
                            ++partsSent;
                            sentTime = timestamp;
                            break;
                        // Every other status exports zero parts and zero sent and received times.
                        default:
                            partsDelivered = partsSent = 0;
                            sentTime = recTime = 0;
                            break;
                        }

                        serializer.startTag("", "sent_task");

                        // Both _id and task_id carry the entry id, and task_name formats that same
                        // id into the Task_number string.
                        writeLongTag(serializer, "_id", history.getEntryId());
                        writeLongTag(serializer, "task_id", history.getEntryId());
                        writeTag(serializer, "task_name", exportActivity.getString(R.string.Task_number, history.getEntryId()));
                        // Stored numbers are normalized here, e.g. "+1 (555) 010-0000" becomes
                        // "+15550100000".
                        writeTag(serializer, "recipient", PhoneNumbers.normalizePhoneNumber(history.getNumber()));
                        writeTag(serializer, "message", history.getBody());
                        writeTag(serializer, "type", "SMS");
                        writeLongTag(serializer, "color", Colors.accentColor);
                        writeLongTag(serializer, "notif_sent", 1);

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(exportActivity);

                        // notif_sent above is always 1; notif_delivered is 1 only when the
                        // DeliveryReports preference is set, and 0 when it is absent.
                        writeLongTag(serializer, "notif_delivered", prefs.getBoolean("DeliveryReports", false) ? 1 : 0);
                        writeLongTag(serializer, "status", statusValue);
                        // Only getDate is used for timing, so first and last execution times are
                        // both that one timestamp.
                        writeLongTag(serializer, "first_exec_time", timestamp);
                        writeLongTag(serializer, "last_exec_time", timestamp);
                        writeLongTag(serializer, "sent_time", sentTime);

                        writeLongTag(serializer, "received_time", recTime);

                        // The error time is the entry date for every status except SENDING, SENT
                        // and DELIVERED, CANCELLED included.
                        switch (history.getStatus())
                        {
                        case SENDING:
                        case SENT:
                        case DELIVERED:
                            errTime = 0;
                            break;
                        default:
                            errTime = history.getDate().getTimeInMillis();
                            break;
                        }

                        writeLongTag(serializer, "error_time", errTime);
                        // parts_total is fixed at 1, consistent with parts_sent and
                        // parts_delivered each being 0 or 1.
                        writeTag(serializer, "parts_total", "1");
                        writeTag(serializer, "parts_sent", String.valueOf(partsSent));
                        writeTag(serializer, "parts_delivered", String.valueOf(partsDelivered));
                        // Retry fields are a constant 1 and debug a fixed marker string for every
                        // history entry.
                        writeLongTag(serializer, "retry_count", 1);
                        writeLongTag(serializer, "allowed_retries", 1);
                        writeTag(serializer, "debug", "IMPORTED_FROM_SMSFLOW_0");

                        serializer.endTag("", "sent_task");
                        publishProgress(++currentProgress, totalDataValues);
                    }

                    serializer.endTag("", "sent_tasks");
                }

                // step 3: export sequence: last scheduled task id; last sent task id
                serializer.startTag("", "seq");

                    serializer.startTag("", "scheduled_tasks");
                    serializer.text(String.valueOf(maxScheduledId));
                    serializer.endTag("", "scheduled_tasks");
                    publishProgress(++currentProgress, totalDataValues);

                    serializer.startTag("", "sent_tasks");
                    serializer.text(String.valueOf(maxSentId));
                    serializer.endTag("", "sent_tasks");
                    publishProgress(++currentProgress, totalDataValues);

                serializer.endTag("", "seq");

                serializer.endTag("", "msgflow");
                serializer.endDocument();
                // Flushing before close pushes the serializer's buffered text into the stream.
                serializer.flush();
                output.close();

                // Holding the worker one second after closing delays onPostExecute, so the final
                // progress stays on screen that long before the activity finishes.
                SystemClock.sleep(1000);
                success = true;
            } catch (Throwable ex)
            {
                // Any Throwable, including errors from the database or serializer, is reported,
                // its message shown, and the export marked failed.
                ErrorReporter.report(ex);
                showError(ex.getMessage());
                success = false;
            }
        }

        return success;
    }

    /**
     * Recipients are normalized and joined with "|" in the order getRecipients returns them, e.g.
     * "555-1234" and "(555) 9876" give "5551234|5559876"; no recipients gives an empty string.
     */
    private void writeScheduledTask(XmlSerializer serializer, ScheduledTask scheduledTask) throws IOException
    {
        StringBuilder sb = new StringBuilder();

        for (Contact recipient : (Collection<Contact>) scheduledTask.getRecipients())
        {
            if (sb.length() != 0)
            {
                sb.append("|");
            }
            sb.append(PhoneNumbers.normalizePhoneNumber(recipient.getNumber()));
        }

        String timeUnit;
        // Each repeat unit maps to its singular upper-case name; any other unit becomes NONE.
        switch (scheduledTask.getRepeatUnit())
        {
        case REPEAT_DAYS:
            timeUnit = "DAY";
            break;
        case REPEAT_HOURS:
            timeUnit = "HOUR";
            break;
        case REPEAT_MINUTES:
            timeUnit = "MINUTE";
            break;
        case REPEAT_MONTHS:
            timeUnit = "MONTH";
            break;
        case REPEAT_SECONDS:
            timeUnit = "SECOND";
            break;
        case REPEAT_WEEKS:
            timeUnit = "WEEK";
            break;
        case REPEAT_YEARS:
            timeUnit = "YEAR";
            break;
        default:
            timeUnit = "NONE";
            break;
        }

        int subtype;
        // Only week and month repeats carry a second value, derived from getRepeatDays: weeks use
        // integer halving (6 and 7 both give 3), months add one (0 gives 1); every other unit
        // writes 0.
        switch (scheduledTask.getRepeatUnit())
        {
        case REPEAT_WEEKS:
            subtype = scheduledTask.getRepeatDays() / 2;
            break;
        case REPEAT_MONTHS:
            subtype = scheduledTask.getRepeatDays() + 1;
            break;
        default:
            subtype = 0;
            break;
        }

        String repeatEndType;
        // Always, until-date and until-count end conditions map to FOREVER, DATE and OCCURENCES;
        // anything else writes NONE.
        switch (scheduledTask.getEndCondition())
        {
        case REPEAT_ALWAYS:
            repeatEndType = "FOREVER";
            break;
        case REPEAT_UNTIL_DATE:
            repeatEndType = "DATE";
            break;
        case REPEAT_UNTIL_TIMES_COUNT:
            repeatEndType = "OCCURENCES";
            break;
        default:
            repeatEndType = "NONE";
            break;
        }

        String splitType;
        // Letter, line and word block modes map to LETTER, LINE and WORD; any other mode writes
        // NONE.
        switch (scheduledTask.getBlockMode())
        {
        case LETTERS:
            splitType = "LETTER";
            break;
        case LINES:
            splitType = "LINE";
            break;
        case WORDS:
            splitType = "WORD";
            break;
        default:
            splitType = "NONE";
            break;
        }

        int maxRetries;
        // Only MAX_TRY_COUNT exports the task's own try count; UNTIL_SUCCESS exports a fixed 10
        // and every other policy 0. Grouping default with the first labels does not change which
        // case matches.
        switch (scheduledTask.getRetryPolicy())
        {
        case IGNORE_ERRORS:
        case UNKNOWN:
        default:
            maxRetries = 0;
            break;
        case MAX_TRY_COUNT:
            maxRetries = scheduledTask.getMaxTries();
            break;
        case UNTIL_SUCCESS:
            maxRetries = 10;
            break;
        }

        serializer.startTag("", "scheduled_task");

        writeLongTag(serializer, "_id", scheduledTask.getId());
        writeTag(serializer, "name", exportActivity.getString(R.string.Task_number, scheduledTask.getId()));
        // date is the scheduled time in epoch milliseconds.
        writeLongTag(serializer, "date", scheduledTask.getScheduledTime().getTimeInMillis());
        writeTag(serializer, "recipients", sb.toString());

        // Placeholder tokens are renamed one by one. replaceAll takes regular expressions, but
        // these tokens and replacements hold only letters, digits, "_", "#", ":" and spaces, so
        // they match and insert literally; "Hi #CONTACT_GIVEN_NAME#" becomes "Hi
        // #REC_PLUS_GIVEN_NAME#". Each token is closed by "#", so #SEND_DATE_NUM# is not found
        // inside #SEND_DATE_TIME_NUM#.
        String message = scheduledTask.getMessage();
        message = message.replaceAll("#CONTACT_DISPLAY_NAME#",  "#REC_DISPLAY_NAME#"); // display name
        message = message.replaceAll("#CONTACT_FAMILY_NAME#",   "#REC_PLUS_FAMILY_NAME#"); // family name
        message = message.replaceAll("#CONTACT_GIVEN_NAME#",    "#REC_PLUS_GIVEN_NAME#"); // given name
        message = message.replaceAll("#CONTACT_PHONE_NUM#",     "#REC_PHONE_NUMBER#"); // phone number

        message = message.replaceAll("#SEND_DATE_NUM#",         "#SDT_PRESET_DATE_SHORT#"); // only date
        message = message.replaceAll("#SEND_DATE_TX_LG#",       "#SDT_PRESET_DATE_FULL#");
        message = message.replaceAll("#SEND_DATE_TX_MED#",      "#SDT_PRESET_DATE_MEDIUM#");
        message = message.replaceAll("#SEND_DATE_TX_SH#",       "#SDT_PRESET_DATE_MEDIUM#"); // no short for date

        message = message.replaceAll("#SEND_DATE_TIME_NUM#",    "#SDT_PRESET_DT_SHORT#"); // both date and time
        message = message.replaceAll("#SEND_DATE_TIME_TX_LG#",  "#SDT_PRESET_DT_FULL#");
        message = message.replaceAll("#SEND_DATE_TIME_TX_MED#", "#SDT_PRESET_DT_MEDIUM#");
        message = message.replaceAll("#SEND_DATE_TIME_TX_SH#",  "#SDT_PRESET_DT_MEDIUM#"); // no short

        // The two time tokens expand into several target tokens, the 12-hour form adding an AM/PM
        // token after a space.
        message = message.replaceAll("#SEND_TIME_24H#",         "#SDT_TIME_HOUR_24_2#:#SDT_TIME_MINUTE_2#");
        message = message.replaceAll("#SEND_TIME_AMPM#",        "#SDT_TIME_HOUR_12_2#:#SDT_TIME_MINUTE_2# #SDT_TIME_AM_PM#");

        writeTag(serializer, "message", message);
        // Class 0 messages export as FLASH_SMS, every other class as plain SMS.
        writeTag(serializer, "type", scheduledTask.getMessageClass() == SmsMessage.MessageClass.CLASS_0 ? "FLASH_SMS" : "SMS");
        writeLongTag(serializer, "color", Colors.accentColor);
        // state is 1 for an activated task, else 0; the repeat, stop and split numbers below are
        // written unchanged, except repeat_value2, which takes the derived subtype.
        writeLongTag(serializer, "state", scheduledTask.isActivated() ? 1 : 0);
        writeTag(serializer, "repeat_type", timeUnit);
        writeLongTag(serializer, "repeat_frequency", scheduledTask.getRepeatInterval());
        writeLongTag(serializer, "repeat_value2", subtype);
        writeTag(serializer, "repeat_stop_type", repeatEndType);
        writeLongTag(serializer, "repeat_stop_value", scheduledTask.getEndValue());
        writeTag(serializer, "split_type", splitType);
        writeLongTag(serializer, "split_value", scheduledTask.getPartCount());
        writeLongTag(serializer, "notif_sent", 1);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(exportActivity);

        // notif_delivered again follows DeliveryReports, read afresh for each task.
        writeLongTag(serializer, "notif_delivered", prefs.getBoolean("DeliveryReports", false) ? 1 : 0);
        writeLongTag(serializer, "max_retries", maxRetries);
        serializer.endTag("", "scheduled_task");
    }

    @Override
    protected final void onProgressUpdate(Integer... values)
    {
        // Runs on the UI thread with values[0] as records done and values[1] as the total, both
        // shown in the status text.
        Export.getProgressBar(exportActivity).setProgress(values[0]);
        Export.getStatusText(exportActivity).setText(exportActivity.getString(R.string.Exporting_data_values, values[0], values[1]));
    }

    @Override
    protected final Boolean doInBackground(String... params)
    {
        // params[0] is the output path; the returned Boolean reaches onPostExecute.
        return this.exportToFile(params);
    }

    @Override
    protected final void onPostExecute(Boolean result)
    {
        // The activity's own intent is returned as result data, with RESULT_OK only for a
        // completed export.
        exportActivity.setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED, exportActivity.getIntent());
        exportActivity.finish();
    }

    /**
     * Shows the message in red on the UI thread, then blocks the calling thread for three seconds.
     */
    private void showError(final String message)
    {
        exportActivity.runOnUiThread(() -> {
            Export.getStatusText(exportActivity).setTextColor(Color.RED);
            Export.getStatusText(exportActivity).setText(message);
        });
        // Called from exportToFile on the worker, so this pause postpones onPostExecute and keeps
        // the red message visible before the activity finishes.
        SystemClock.sleep(3000);
    }
}

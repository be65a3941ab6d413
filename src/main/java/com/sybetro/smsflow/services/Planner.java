/*
 * Runs as a started Android service that sends text messages for the earliest active scheduled
 * task in FlowDatabase and then decides when to run again. onCreate takes a partial wake lock and
 * creates a PlannerAlarmHandler. Each onStartCommand loads contacts and template tokens,
 * deactivates past-due tasks when the Boot extra is present, then calls scheduleNext. scheduleNext
 * either hands a task due within 30 seconds to the worker, or sets an AlarmManager wake-up and
 * stops the service. sendDueMessages fills the template for each recipient, splits the text by the
 * task's block mode, records and sends each part, then advances the task's repeat and schedules
 * again.
 */
package com.sybetro.smsflow.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.History;
import com.sybetro.smsflow.activities.Preferences;
import com.sybetro.smsflow.activities.Tasks;
import com.sybetro.smsflow.receivers.StartPlannerReceiver;

import goodluck.AdUtils;
import goodluck.Contact;
import goodluck.Contacts;
import goodluck.FlowDatabase;
import goodluck.PlannerAlarmHandler;
import goodluck.ScheduledTask;
import goodluck.SmsSender;
import goodluck.SmsStatus;
import goodluck.SpanTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class Planner extends Service {
	private PlannerAlarmHandler worker;
	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Process-wide flag so that only the first start call after the class is loaded tags its
	 * intent with the Boot extra; later calls start without it.
	 */
	private static boolean bootSent = false;
	
	/**
	 * Synchronized on the class, like stop, so two callers cannot both read bootSent as false and
	 * both send Boot.
	 */
	public static synchronized void start(Context context) {
		Intent intent = new Intent(context, Planner.class);
		
		if(!bootSent) {
			intent.putExtra("Boot", "Boot");
			bootSent = true;
		}
		
		context.startService(intent);
	}
	
	
	public static synchronized void stop(Context context) {
		context.stopService(new Intent(context, Planner.class));
	}
	
	/**
	 * Takes the Planner itself so it can call the private scheduleNext at the end.
	 */
	public static void sendDueMessages(Planner context) {
		ScheduledTask task = FlowDatabase.getInstance(context).getActiveAction();
		Calendar now = Calendar.getInstance();
		
				
		// The task is sent only when one exists and its scheduled time is not after now; a null or
		// future task skips straight to scheduleNext.
		if(!(task == null || task.getScheduledTime().after(now))) {
			final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			
			// Unless roaming sends are allowed, a roaming device deactivates the task and posts
			// notification 2874 pointing to Preferences; the task is neither sent nor advanced on
			// this branch.
			if (!settings.getBoolean("SendRoaming", false) && AdUtils.getTelephonyManager(context).isNetworkRoaming()) {
				FlowDatabase.getInstance(context).setActivated(task.getId(), false);
				AdUtils.showNotification(context, 2874, context.getString(R.string.Info_roaming), R.drawable.icon_smsflow_error, Preferences.class);
			} else {
				// The preview replaces newlines with spaces and keeps at most 15 characters, so a
				// 20-character message shows its first 15 characters followed by '...'.
				String preview = task.getMessage().replace("\n", " ");
				if(preview.length() > 15)
					preview = preview.substring(0, 15) + "...";
				
				// Notification id 2873 is shared by the sending, sent and all-tasks-executed
				// notices, so each replaces the one before.
				AdUtils.showNotification(context, 2873, context.getString(R.string.Sending_message,preview), R.drawable.icon_smsflow, History.class);
				
				Contact recipient;
				
				for (Iterator<Contact> recipients = task.getRecipients()
						.iterator(); recipients.hasNext();) {
					recipient = recipients.next();
					
					// Diagnostic text kept in the static SpanTemplate.errorHint before the
					// template is filled; it is rebuilt for every recipient and holds the phone
					// number's length, not the number.
					SpanTemplate.errorHint = "ContactId=" + recipient.getContactId()
					+"\nPhoneNumLen=" + recipient.getNumber().length()+" ("+PhoneNumberUtils.isWellFormedSmsAddress(recipient.getNumber())+")"
					+"\nRecipientCount=" + task.getRecipientCount()
					+"\nContactCount=" + Contacts.getCount() + " or " + Contacts.getIdCount()
					+"\nInitializations=" + Contacts.contactsLoaded + "/" + Contacts.namesLoaded + "/" + Contacts.photosLoaded
					+"\nSizes=" + Contacts.contacts.size() + "/" + Contacts.contactsById.size() + "/" + Contacts.contactsByNumber.size()
					;
					
					// The template is filled separately for each recipient with the current time
					// and that recipient's contact, so recipients can get different text.
					String message = SpanTemplate.fillTemplate(context.getApplicationContext(), task.getMessage(), Calendar.getInstance(), Contacts.getContactById(recipient.getContactId()));
					
					// partSize counts split units per part, not characters: in LETTERS mode every
					// character is a unit, in WORDS and LINES every run of separators is one.
					int partSize = task.getPartCount();
					ArrayList<String> parts = new ArrayList<String>();
					
					List<Character> splitChars = null;
					boolean autoSeparator = false;
					
					// BLOCK sends the whole message as one part; the other modes set splitChars,
					// and an empty list makes every character a split point.
					switch(task.getBlockMode()) {
					case BLOCK:
						parts.add(message);
						break;
					case WORDS:
						// autoSeparator makes WORDS and LINES parts get trimmed of surrounding
						// whitespace; LETTERS parts keep theirs.
						autoSeparator = true;
						
						splitChars = new ArrayList<Character>();
						splitChars.add('\n');
						splitChars.add('.');
						splitChars.add(' ');
						break;
					case LINES:
						autoSeparator = true;
						
						splitChars = new ArrayList<Character>();
						splitChars.add('\n');
						break;
					case LETTERS:
						splitChars = new ArrayList<Character>();
						break;
					}
					
					if(splitChars != null) {
						char[] characters = message.toCharArray();
						
						// Example in WORDS mode with partSize 2 and text 'a b c': the counter
						// drops at each space, so 'a b ' is cut at the second space and trimmed to
						// 'a b', and 'c' is added after the loop.
						int partCounter = partSize;
						StringBuilder builder = new StringBuilder();
						for(int i = 0; i < characters.length; ++i) {
							builder.append(characters[i]);
							
							if(splitChars.size() == 0 || splitChars.contains(characters[i])) {
								// With an empty splitChars list every character counts, so LETTERS
								// mode with partSize 3 cuts 'abcdefg' into 'abc', 'def' and 'g'.
								--partCounter;
								if(splitChars.size() > 0) {
									// keep runs of separators together in the current part
									while(i + 1 < characters.length && splitChars.contains(characters[i + 1])) {
										++i;
										builder.append(characters[i]);
									}
								}
								
								
								if(partCounter == 0) {
									String part = builder.toString();
									if(autoSeparator)
										part = part.trim();
									
									parts.add(part);
									builder.setLength(0);
									partCounter = partSize;
								}
							}
						}
						
						// The leftover tail is added untrimmed even in WORDS or LINES mode, and
						// nothing is added when the text ends exactly on a cut.
						if(builder.length() > 0)
							parts.add(builder.toString());
					}
					
					for(String part : parts) {
						// Each part gets its own history row in SENDING state; the row id travels
						// in the smsflow.SMS_SENT intent so the receiver of that broadcast can
						// find the row.
						Long entryId = FlowDatabase.getInstance(context).insertHistory(recipient.getNumber(), part, SmsStatus.SENDING);
											
						Intent sentIntent = new Intent("smsflow.SMS_SENT");
						sentIntent.putExtra("EntryId", entryId);
						sentIntent.putExtra("SaveMessage", task.isSaveMessage());
						sentIntent.putExtra("Address", recipient.getNumber());
						sentIntent.putExtra("Class", task.getMessageClass());
						
						sentIntent.putExtra("Body", part);
						sentIntent.putExtra("ErrorAction", task.getRetryPolicy().getCode());
						
						// Only MAX_TRY_COUNT and UNTIL_SUCCESS add a retry delay of 1 and the
						// task's max tries; any other policy passes just its code.
						switch(task.getRetryPolicy()) {
						case MAX_TRY_COUNT:
						case UNTIL_SUCCESS:
							sentIntent.putExtra("ErrorActionDelay", 1);
							sentIntent.putExtra("ErrorActionValue", task.getMaxTries());
							break;
						}
						
						SmsSender.sendMessage(context, recipient.getNumber(), part, task.getMessageClass(), sentIntent, entryId);
					}
				}
				
				// The time before advancing is kept so a failure in advanceRepeat is rethrown with
				// the task id, both times and the recipient count in its message.
				long before = task.getScheduledTime().getTimeInMillis();
				try {
					FlowDatabase.getInstance(context).advanceRepeat(task);
				} catch(Throwable t) {
					throw new RuntimeException(t.getMessage()+"\nId:"+task.getId()+"\nBefore:"+before+"\nAfter:"+task.getScheduledTime().getTimeInMillis()+"\n"+task.getRecipients().size(), t);
				}
				
				
				AdUtils.showNotification(context, 2873, context.getString(R.string.Message_sent, preview), R.drawable.icon_smsflow, History.class);
			}
		}
		
		// Passing true whenever a task was found lets scheduleNext show the all-tasks-executed
		// notice when that task was the last active one; onStartCommand passes false.
		context.scheduleNext(task != null);
	}
	
	/**
	 * If the next task is due within 30 seconds, hand it to the worker.
	 * If it is due later, set an alarm for 10 seconds before that time
	 * and stop the service.
	 */
	private void scheduleNext(boolean reschedule) {
		// Re-reads the database, so a repeat just advanced or a task just deactivated is taken
		// into account.
		ScheduledTask task = FlowDatabase.getInstance(this).getActiveAction();
		
		if(task != null) {
			long timeUntilNextExecution = task.getScheduledTime().getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
			if (timeUntilNextExecution > 30000) {
				Intent startIntent = new Intent(getApplicationContext(), StartPlannerReceiver.class);
				// The alarm fires StartPlannerReceiver 10 seconds before the due time, so a task
				// due in 5 minutes gets an alarm 4 minutes 50 seconds from now.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_ONE_SHOT);
				AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
				alarmManager.set(AlarmManager.RTC_WAKEUP, task.getScheduledTime().getTimeInMillis() - 10000,
						pendingIntent);
					
				// Stopping the service leads to onDestroy, which releases the wake lock so the
				// device can sleep until the alarm.
				stopSelf();
			} else {
				// Tasks due within 30 seconds, or already overdue with a negative difference, stay
				// in this running service while the wake lock is held.
				worker.scheduleAt(task.getScheduledTime());
			}
		} else {
			
			if (reschedule)
				AdUtils.showNotification(this, 2873, getString(R.string.All_tasks_executed), R.drawable.icon_smsflow, History.class);
			
			stopSelf();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		PowerManager pmanager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// The partial wake lock keeps the CPU running from onCreate until onDestroy.
		wakeLock = pmanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SMSFlowPlannerWL");
		wakeLock.acquire();
		
		worker = new PlannerAlarmHandler(this, (byte) 0);
	}

	@Override
	public void onDestroy() {
		// Cancels the worker first, then releases the wake lock taken in onCreate.
		worker.cancel();
		
		wakeLock.release();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Contacts and template tokens are loaded on every start because sendDueMessages reads
		// them through static members.
		Contacts.loadContacts(this, false);
		SpanTemplate.initTokens(this);
		
		// Only a start carrying the Boot extra marks past-due tasks inactive and posts notice 2872
		// if any changed; intent can be null when the system restarts the service.
		if(intent != null && intent.hasExtra("Boot")) {
			if(FlowDatabase.getInstance(getApplicationContext()).markPastDueActionsInactive() > 0) {
				AdUtils.showNotification(this, 2872, getString(R.string.Info_past_tasks), R.drawable.icon_smsflow_error, Tasks.class);
			}
		}
		
		scheduleNext(false);
		
		return super.onStartCommand(intent, flags, startId);
	}

}

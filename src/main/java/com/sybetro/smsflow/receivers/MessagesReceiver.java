/*
 * Handles sent and delivered reports for outgoing SMS, turning the broadcast's result code into an
 * SmsStatus that is written to the history entry named by the "EntryId" extra. A successful send
 * can also be copied into the system sent box, and a failed send may be retried through
 * SmsResendHandler according to the ErrorAction extras. Those extras are updated on the same
 * intent before it is handed to the handler, so the next attempt carries the new count and delay.
 */
package com.sybetro.smsflow.receivers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import goodluck.ErrorAction;
import goodluck.FlowDatabase;
import goodluck.SmsResendHandler;
import goodluck.SmsStatus;

public class MessagesReceiver extends BroadcastReceiver {

  @SuppressLint("HandlerLeak")
  @Override
  public void onReceive(Context context, Intent intent) {

    // Actions are compared by prefix, so both sent and delivered reports are handled here.

    if (intent.getAction().startsWith("smsflow.SMS_SENT") ||
        intent.getAction().startsWith("smsflow.SMS_DELIVERED")) {

      // Stays UNKNOWN for any result code not matched below, and that value is still written to
      // history.
      SmsStatus itemStatus = SmsStatus.UNKNOWN;

      // Work with "SMS_SENT" BroadcastReceiver
      if (intent.getAction().startsWith("smsflow.SMS_SENT")) {
        switch (getResultCode()) {
          case Activity.RESULT_OK: // Message was sent successfully
            // Case 1: Message sent process is completed
            itemStatus = SmsStatus.SENT;

            // Write SMS into phone's SMS storage
            if (intent.getExtras().getBoolean("SaveMessage")) {
              ContentValues sentMsg = new ContentValues();
              sentMsg.put("address", intent.getExtras().getString("Address"));
              sentMsg.put("body", intent.getExtras().getString("Body"));
              context.getContentResolver().insert(Uri.parse("content://sms/sent"), sentMsg);
            }
            break;

          case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
          case SmsManager.RESULT_ERROR_RADIO_OFF:
          case SmsManager.RESULT_ERROR_NULL_PDU:
          case SmsManager.RESULT_ERROR_NO_SERVICE:

            // The inner switch only picks the matching error status; the retry handling after it
            // is shared by all four codes.
            switch (getResultCode()) {
              case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                itemStatus = SmsStatus.ERROR_GENERIC_FAILURE;
                break;
              case SmsManager.RESULT_ERROR_RADIO_OFF:
                itemStatus = SmsStatus.ERROR_RADIO_OFF;
                break;
              case SmsManager.RESULT_ERROR_NULL_PDU:
                itemStatus = SmsStatus.ERROR_NULL_PDU;
                break;
              case SmsManager.RESULT_ERROR_NO_SERVICE:
                itemStatus = SmsStatus.ERROR_NO_SERVICE;
                break;
              default:
                break;
            }

            // Case 2: Message sending process is failed and an error is occurred sending, handle the error using user-declaring action.
            switch (ErrorAction.fromCode(intent.getExtras().getInt("ErrorAction"))) {
              case MAX_TRY_COUNT:
                // Decrements the remaining tries; when some remain it falls through to the resend
                // below, otherwise it stops. With a value of 3 the intent is resent carrying 2,
                // and with 1 nothing is resent.
                int tryCount = intent.getExtras().getInt("ErrorActionValue") - 1;
                if (tryCount > 0) {
                  intent.putExtra("ErrorActionValue", tryCount);
                } else {
                  break;
                }

              case UNTIL_SUCCESS:
                // Double the retry delay (capped) and resend after it
                intent.putExtra("ErrorActionDelay", Math.min(intent.getExtras().getInt("ErrorActionDelay") << 1,
                    60000));
                // The stored delay is doubled, capped at 60000, then multiplied by 1000 for the
                // handler; a stored 5 becomes 10 and the resend runs after 10000 ms.
                new SmsResendHandler(context, intent).sendEmptyMessageDelayed(0, intent.getExtras().getInt("ErrorActionDelay") * 1000);
                break;

              default:
                break;
            }
            break;

          default:
            break;
        }

      }
      // Work with "SMS_DELIVERED" BroadcastReceiver
      if (intent.getAction().startsWith("smsflow.SMS_DELIVERED")) {

        // Delivery reports only distinguish OK and CANCELED; other codes keep UNKNOWN.
        switch (getResultCode()) {
          case Activity.RESULT_OK: // Message was delivered successfully
            itemStatus = SmsStatus.DELIVERED;
            break;

          case Activity.RESULT_CANCELED:
            itemStatus = SmsStatus.CANCELLED;
            break;

          default:
            break;
        }
      }

      // Runs for both report kinds, so each sent and each delivered broadcast updates the same
      // history row.
      FlowDatabase.getInstance(context).updateHistoryStatus(intent.getExtras().getLong("EntryId"), itemStatus);
    }

  }
}

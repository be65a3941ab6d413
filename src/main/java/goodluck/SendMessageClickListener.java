/*
 * Validates the send form and, when it passes, asks for confirmation before sending. Checks run in
 * order: a non-empty message, at least one recipient, every shown repeat count filled, and a
 * seconds interval of at least 3. The first failure shows a toast and stops. Passing all of them
 * builds a Yes/No dialog whose Yes button is a ConfirmSendListener, with a warning text for
 * intervals under 10 seconds.
 */
package goodluck;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.TabSend;

public final class SendMessageClickListener implements View.OnClickListener
{
    /**
     * Package-visible so ConfirmSendListener can pass the activity to TabSend.startSending.
     */
    TabSend activity;

    public SendMessageClickListener(TabSend tabSend)
    {
        this.activity = tabSend;
    }

    @Override
    public final void onClick(View v)
    {
        if (TabSend.getState(activity).contacts.getTask().getMessage().length() > 0)
        {
            if (TabSend.getState(activity).contacts.getTask().getRecipientCount() > 0)
            {
                // every visible field must be filled
                if (TabSend.getRepeatEverySecondsCount(activity).isShown()
                    && TabSend.getRepeatEverySecondsCount(activity).getText().length() == 0
                    || TabSend.getRepeatEveryMinutesCount(activity).isShown()
                    && TabSend.getRepeatEveryMinutesCount(activity).getText().length() == 0
                    || TabSend.getRepeatEveryHoursCount(activity).isShown()
                    && TabSend.getRepeatEveryHoursCount(activity).getText().length() == 0
                    || TabSend.getRepeatEveryDaysCount(activity).isShown()
                    && TabSend.getRepeatEveryDaysCount(activity).getText().length() == 0
                    || TabSend.getRepeatEveryWeeksCount(activity).isShown()
                    && TabSend.getRepeatEveryWeeksCount(activity).getText().length() == 0
                    || TabSend.getRepeatEveryMonthsCount(activity).isShown()
                    && TabSend.getRepeatEveryMonthsCount(activity).getText().length() == 0
                    || TabSend.getRepeatEveryYearsCount(activity).isShown()
                    && TabSend.getRepeatEveryYearsCount(activity).getText().length() == 0)
                {
                    // isShown is false for fields in hidden children, so only the repeat type on
                    // display is checked; && binds tighter than ||, so each pair reads as shown
                    // and empty.
                    Toast.makeText(activity.getApplicationContext(),
                                   R.string.Info_fill_all_fields,
                                   Toast.LENGTH_LONG)
                         .show();
                } else if (TabSend.getRepeatEverySecondsCount(activity).isShown()
                           && Integer.valueOf(TabSend.getRepeatEverySecondsCount(activity).getText()
                                                       .toString()) < 3)
                {
                    // E.g. an entry of 2 seconds lands here, while 3 passes on to the dialog.
                    Toast.makeText(activity.getApplicationContext(),
                                   activity.getString(R.string.Second_count),
                                   Toast.LENGTH_LONG)
                         .show();
                } else
                {
                    // Seconds from 3 to 9 get the warning message and 10 or more the plain one;
                    // e.g. 5 shows Ask_send_message_warning. When the seconds field is hidden, the
                    // plain message is used.
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setMessage(activity.getString(TabSend.getRepeatEverySecondsCount(activity).isShown()
                                                    && Integer.valueOf(TabSend.getRepeatEverySecondsCount(activity)
                                                                             .getText()
                                                                             .toString()) < 10 ? R.string.Ask_send_message_warning
                            : R.string.Ask_send_message));
                    dialogBuilder.setPositiveButton(activity.getString(R.string.Yes),
                                        new ConfirmSendListener(this));
                    // A null negative listener only dismisses the dialog, without sending.
                    dialogBuilder.setNegativeButton(activity.getString(R.string.No),
                                        null);
                    dialogBuilder.show();
                }
            } else
            {
                Toast.makeText(activity.getApplicationContext(),
                               activity.getString(R.string.Ask_select_recipients),
                               Toast.LENGTH_SHORT)
                     .show();
            }
        } else
        {
            Toast.makeText(activity,
                           activity.getString(R.string.Ask_write_message),
                           Toast.LENGTH_SHORT)
                 .show();
        }
    }
}

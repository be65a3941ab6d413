package goodluck;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sybetro.smsflow.activities.TabWriteMessage;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Shows the message as it would be sent now to the first recipient; a tap on it closes it.
 * Without recipients the contact tokens stay as written.
 */
public final class PreviewClickListener implements View.OnClickListener
{
    private TabWriteMessage activity;

    public PreviewClickListener(TabWriteMessage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Contacts shared = (Contacts) activity.getIntent().getExtras().getSerializable("Shared");
        Iterator recipients = shared.getTask().getRecipients().iterator();
        Contact recipient = recipients.hasNext() ? (Contact) recipients.next() : null;
        String template = SpanTemplate.toTemplateText(TabWriteMessage.getMessageEditText(activity).getText());

        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText(SpanTemplate.fillTemplate(activity, template, Calendar.getInstance(), recipient));
        text.setOnClickListener(new DismissDialogListener(dialog));
        dialog.setContentView(text);
        dialog.show();
    }
}

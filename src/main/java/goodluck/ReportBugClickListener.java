/*
 * Opens a chooser for a send intent whose subject is the app version and whose body is the device
 * information from AdUtils.
 */
package goodluck;

import android.content.Intent;
import android.view.View;

import com.sybetro.smsflow.activities.TabWriteMessage;

/**
 * Starts an e-mail that carries the device information a bug report needs.
 */
public final class ReportBugClickListener implements View.OnClickListener
{
    private TabWriteMessage activity;

    public ReportBugClickListener(TabWriteMessage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle e-mail.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, AdUtils.getAppVersion(activity));
        intent.putExtra(Intent.EXTRA_TEXT, AdUtils.getDeviceInfo(activity));
        // A null title leaves the chooser with the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

/*
 * Yes button of the confirmation dialog built by SendMessageClickListener; it passes that
 * listener's activity to TabSend.startSending and ignores which button or dialog fired.
 */
package goodluck;

import android.content.DialogInterface;

import com.sybetro.smsflow.activities.TabSend;

final class ConfirmSendListener implements DialogInterface.OnClickListener
{
    private SendMessageClickListener sendClickListener;

    ConfirmSendListener(SendMessageClickListener sendMessageClickListener)
    {
        this.sendClickListener = sendMessageClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        TabSend.startSending(sendClickListener.activity);
    }
}

package goodluck;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

public final class SmsResendHandler extends Handler
{
	private final Context context;
	private final Intent intent;

	public SmsResendHandler(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;
	}

	/**
	 * The message content is ignored; every resend uses the stored intent, which must
	 * carry Address, Body, Class and EntryId extras.
	 */
	@Override
	public final void handleMessage(final Message msg)
	{
		SmsSender.sendMessage(
		        context,
		        intent.getExtras().getString("Address"),
		        intent.getExtras().getString("Body"),
		        (SmsMessage.MessageClass) intent.getExtras().get("Class"),
		        intent,
		        Long.valueOf(intent.getExtras().getLong("EntryId")));
	}
}

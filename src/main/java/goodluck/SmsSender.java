/*
 * Sends text messages. Messages of any class other than class 0 go through
 * SmsManager.sendMultipartTextMessage. Class 0 messages are built as one submit PDU with the
 * message-class bit set, then passed by reflection to a system SMS interface, falling back to a
 * declared SmsManager method. The send paths return 2 for the service path, 1 for the SmsManager
 * path and 0 on failure; isSupported reuses them without sending.
 */
package goodluck;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class SmsSender
{
	/**
	 * Both reflective paths use this method name, looking it up first with six parameters and then
	 * with four.
	 */
	private static final String submitMethodName = new String((new byte[] {}));

	/**
	 * Returns 2 once the stub and method resolve and, if sending, the invoke did not throw; it
	 * returns 0 if the invoke throws. Any failure while resolving classes, methods or the stub
	 * hands over to sendWithSmsManager.
	 */
	private static int sendWithService(String number, String body, PendingIntent sentIntent, PendingIntent deliveryIntent, boolean send)
	{
		int methodType = 0;
		Method method = null;
		Method asInterfaceMethod = null;
		Method getServiceMethod = null;
		Object stub = null;

		try
		{	
			Class stubClass = Class.forName(new String((new byte[] {})));
			Class serviceManagerClass = Class.forName(new String((new byte[] {})));
	    	asInterfaceMethod = stubClass.getMethod("asInterface", new Class[] { IBinder.class });
	    	getServiceMethod = serviceManagerClass.getMethod("getService", new Class[] { String.class });

	    	// The six-parameter form is tried first. If the four-parameter form is also missing,
	    	// the outer catch falls back to SmsManager.
	    	try 
	    	{
	    		method = stubClass.getMethod(submitMethodName, new Class[] { byte[].class, byte[].class, PendingIntent.class, PendingIntent.class, boolean.class, boolean.class });

	    		methodType = 6;
	    	}
	    	catch(Throwable e)
	    	{	
	    		method = stubClass.getMethod(submitMethodName, new Class[] { byte[].class, byte[].class, PendingIntent.class, PendingIntent.class });

	    		methodType = 4;
		    }
			
			// Gets the binder registered as "isms" and turns it into a stub through the static
			// asInterface.
			stub = asInterfaceMethod.invoke(null, new Object[] { getServiceMethod.invoke(null, new Object[] { "isms" }) });
		}
		catch(Throwable ex) { return sendWithSmsManager(number, body, sentIntent, deliveryIntent, send); }

		if (send && method != null)
		{
			try 
			{
				// A null service-center address means the default one, and true requests a status
				// report.
				SmsMessage.SubmitPdu pdu = SmsMessage.getSubmitPdu(null, number, body, true);

				// Set the message class bit in the data coding scheme byte that follows the destination address
		    	int pduLength = pdu.encodedMessage[2];
		    	// Address digits are packed two per byte, rounded up, and the data coding scheme
		    	// byte sits 5 bytes past them. For 11 digits: 11/2 = 5, plus 1 for the remainder,
		    	// plus 5 gives index 11, whose bit 16 is then set.
		    	int position = pduLength / 2;
		    	position += pduLength % 2;
		    	position += 5;
		    	pdu.encodedMessage[position] |= 16;

				// Needed so non-public methods can be invoked.
				method.setAccessible(true);
				
				switch (methodType)
				{
	    			case 6: method.invoke(stub, new Object[] { pdu.encodedScAddress, pdu.encodedMessage, sentIntent, deliveryIntent, true, true }); break;
	    			default: method.invoke(stub, new Object[] { pdu.encodedScAddress, pdu.encodedMessage, sentIntent, deliveryIntent }); break;
				}
	    	}
			catch(Throwable ex) { return 0; }
		}

		// With send false, only the lookup has run, and 2 tells isSupported that the service path
		// is available.
		return 2;
	}

	/**
	 * Returns 1 when either declared signature exists and, if sending, the invoke did not throw.
	 * It returns 0 when neither signature exists or the invoke throws.
	 */
	private static int sendWithSmsManager(String number, String body, PendingIntent sentIntent, PendingIntent deliveryIntent, boolean send)
	{
		int methodType = 0;
		SmsManager smsManager = SmsManager.getDefault();
		Method method = null;

		try 
    	{
			// getDeclaredMethod also finds non-public methods, but only those declared on
			// SmsManager itself.
			method = SmsManager.class.getDeclaredMethod(submitMethodName, new Class[] { byte[].class, byte[].class, PendingIntent.class, PendingIntent.class, boolean.class, boolean.class });

    		methodType = 6;
	    }
    	catch(Throwable e)
    	{	
    		try 
	    	{
	    		method = SmsManager.class.getDeclaredMethod(submitMethodName, new Class[] { byte[].class, byte[].class, PendingIntent.class, PendingIntent.class });

	    		methodType = 4;
		    }
	    	catch(Throwable ex) { }
	    }

    	if (send && method != null && methodType > 0)
    	{
			try
	    	{
				SmsMessage.SubmitPdu pdu = SmsMessage.getSubmitPdu(null, number, body, true);

				// Set the message class bit in the data coding scheme byte that follows the destination address
		    	int pduLength = pdu.encodedMessage[2];
		    	int position = pduLength / 2;
		    	position += pduLength % 2;
		    	position += 5;
		    	pdu.encodedMessage[position] |= 16;
	
		    	method.setAccessible(true);
				
		    	switch (methodType)
		    	{
	    			case 6: method.invoke(smsManager, new Object[] { pdu.encodedScAddress, pdu.encodedMessage, sentIntent, deliveryIntent, true, true }); break;
	    			case 4: method.invoke(smsManager, new Object[] { pdu.encodedScAddress, pdu.encodedMessage, sentIntent, deliveryIntent }); break;
		    	}
	    	}
			catch(Throwable e) { return 0; }
	    }

		return (methodType > 0 ? 1 : 0);
	}

	/**
	 * Static synchronization lets only one message be sent at a time.
	 */
	public synchronized static void sendMessage(Context context, String number, String body, SmsMessage.MessageClass messageClass, Intent sentIntent, Long entryId)
	{
    	try
    	{
	    	SmsManager smsManager = SmsManager.getDefault();
	    	// The part count sizes the per-part intent lists. The class 0 path ignores the parts
	    	// and sends the whole body as one PDU.
	    	ArrayList bodyParts = smsManager.divideMessage(body);
	    	PendingIntent deliveryIntent = null;
	    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	
			if (preferences.getBoolean("DeliveryReports", false))
			{
				Intent intent = new Intent("smsflow.SMS_DELIVERED");
				intent.putExtra("EntryId", entryId);
				
				// The entry id, cut to an int, is the request code, which keeps each entry's
				// pending intents apart. FLAG_ONE_SHOT lets each one fire only once.
				deliveryIntent = PendingIntent.getBroadcast(context, entryId.intValue(), intent, PendingIntent.FLAG_ONE_SHOT);
			}

			PendingIntent pendingSentIntent = PendingIntent.getBroadcast(context, entryId.intValue(), sentIntent, PendingIntent.FLAG_ONE_SHOT);
	    	
			// Every class except class 0, including null, takes the standard multipart route.
			if (messageClass != SmsMessage.MessageClass.CLASS_0)
			{
    			ArrayList sentIntentList = new ArrayList();

    			for (int i = 0; i < bodyParts.size(); i++)
		    	{
    				// The same PendingIntent is reused for every part.
    				sentIntentList.add(pendingSentIntent);
		    	}

    			ArrayList deliveryIntentList = null;

    			if (preferences.getBoolean("DeliveryReports", false))
				{
	    			deliveryIntentList = new ArrayList();

	    			for (int i = 0; i < bodyParts.size(); i++)
			    	{
	    				deliveryIntentList.add(deliveryIntent);
			    	}
				}
    	    	
    			smsManager.sendMultipartTextMessage(number, null, bodyParts, sentIntentList, deliveryIntentList);

    			return;
			}

			// A result of 0 means neither reflective path sent the PDU, so the sent receiver gets
			// a generic failure.
			if (SmsSender.sendWithService(number, body, pendingSentIntent, deliveryIntent, true) == 0)
			{
				pendingSentIntent.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
			}
    	}
    	catch (Throwable t)
    	{
    		// A failure before the radio answers is reported to the sent receiver as a generic failure.
    		try { PendingIntent.getBroadcast(context, entryId.intValue(), sentIntent, PendingIntent.FLAG_ONE_SHOT).send(SmsManager.RESULT_ERROR_GENERIC_FAILURE); }
    		catch (Throwable e) { }
    	}
	}

	/**
	 * Returns 2 if the service path resolves, 1 if only the SmsManager method exists, and 0
	 * otherwise; nothing is sent because send is false.
	 */
	public static int isSupported()
	{
		return SmsSender.sendWithService(null, null, null, null, false);
	}
}

package goodluck;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sybetro.smsflow.activities.TabSend;

/**
 * Records once whether this phone can send flash SMS; TabSend reads the answer when it is created.
 */
public final class SendScreenInitializer
{
	public static void initialize(TabSend activity)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (!preferences.contains("flash_sms_supported_30"))
		{
			preferences.edit().putInt("flash_sms_supported_30", SmsSender.isSupported()).commit();
		}
	}
}

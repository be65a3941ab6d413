/*
 * When the preference is switched on while the phone is roaming, opens the Tasks screen. It
 * accepts every change by returning true.
 */
package goodluck;

import android.content.Intent;
import android.preference.Preference;

import com.sybetro.smsflow.activities.Preferences;
import com.sybetro.smsflow.activities.Tasks;

public final class RoamingPreferenceListener implements Preference.OnPreferenceChangeListener
{
    private Preferences preferences;

    public RoamingPreferenceListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // newValue is cast to Boolean, so this listener must be attached only to a boolean
        // preference such as a checkbox.
        if ((Boolean) newValue)
        {
            if (AdUtils.getTelephonyManager(preferences).isNetworkRoaming())
            {
                preferences.startActivity(new Intent(preferences, Tasks.class));
            }
        }
        return true;
    }

}

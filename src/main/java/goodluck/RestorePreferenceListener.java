package goodluck;

import android.preference.Preference;

import com.sybetro.smsflow.activities.Preferences;

/**
 * Forwards the click to Preferences.confirmRestore. Returning true marks the click as
 * handled.
 */
public final class RestorePreferenceListener implements Preference.OnPreferenceClickListener
{
    private Preferences preferences;

    public RestorePreferenceListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        Preferences.confirmRestore(preferences);
        return true;
    }
}

package goodluck;

import android.preference.Preference;

import com.sybetro.smsflow.activities.Preferences;

/**
 * Forwards the click to Preferences.handlePreferenceAction. Returning true marks the click as
 * handled.
 */
public final class PreferenceActionListener implements Preference.OnPreferenceClickListener
{
    private Preferences preferences;

    public PreferenceActionListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        Preferences.handlePreferenceAction(preferences);
        return true;
    }
}

package goodluck;

import android.preference.Preference;

import com.sybetro.smsflow.activities.Preferences;

/**
 * Backs the database up through AdUtils.backupDatabase. Returning true marks the click as handled.
 */
public final class BackupPreferenceListener implements Preference.OnPreferenceClickListener
{
    private Preferences preferences;

    public BackupPreferenceListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        AdUtils.backupDatabase(preferences);
        return true;
    }
}

/*
 * Loads the settings screen from the preferences XML and attaches listeners to the roaming, backup
 * and restore entries. Restore goes through confirmRestore, a Yes/No dialog. Its Yes button gives
 * DatabaseRestoreListener a second builder for its follow-up question. No only closes the dialog.
 */
package com.sybetro.smsflow.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.sybetro.smsflow.R;

import goodluck.BackupPreferenceListener;
import goodluck.DatabaseRestoreListener;
import goodluck.RestorePreferenceListener;
import goodluck.RoamingPreferenceListener;

/**
 * Settings, database backup and restore, and the way to the export.
 */
public class Preferences extends PreferenceActivity {

  /**
   * Restore asks first; a new builder is handed on for the question about past tasks.
   */
  public static void confirmRestore(Preferences preferences) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(preferences);
    dialogBuilder.setMessage(preferences.getString(R.string.Ask_restore));
    // The second builder is created now but only shown by the listener, after Yes is pressed.
    dialogBuilder.setPositiveButton(preferences.getString(R.string.Yes),
        new DatabaseRestoreListener(preferences, new AlertDialog.Builder(preferences)));
    dialogBuilder.setNegativeButton(preferences.getString(R.string.No), null);
    dialogBuilder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
    // findPreference looks these keys up in R.xml.preferences; a key missing there returns null
    // and these calls then throw.
    findPreference("SendRoaming").setOnPreferenceChangeListener(new RoamingPreferenceListener(this));
    findPreference("Backup").setOnPreferenceClickListener(new BackupPreferenceListener(this));
    findPreference("Restore").setOnPreferenceClickListener(new RestorePreferenceListener(this));
  }
}

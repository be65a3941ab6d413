package com.sybetro.smsflow.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.sybetro.smsflow.R;

import goodluck.DatabaseRestoreListener;
import goodluck.PreferenceActionListener;
import goodluck.PreferenceClickListener;
import goodluck.RoamingPreferenceListener;

/**
 * Settings, database backup and restore, and the way to the export.
 */
public class Preferences extends PreferenceActivity {

  /**
   * Restore asks first; a new builder is handed on for the question about past tasks.
   */
  public static void handlePreferenceAction(Preferences preferences) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(preferences);
    dialogBuilder.setMessage(preferences.getString(R.string.Ask_restore));
    dialogBuilder.setPositiveButton(preferences.getString(R.string.Yes),
        new DatabaseRestoreListener(preferences, new AlertDialog.Builder(preferences)));
    dialogBuilder.setNegativeButton(preferences.getString(R.string.No), null);
    dialogBuilder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
    findPreference("SendRoaming").setOnPreferenceChangeListener(new RoamingPreferenceListener(this));
    findPreference("Backup").setOnPreferenceClickListener(new PreferenceClickListener(this));
    findPreference("Restore").setOnPreferenceClickListener(new PreferenceActionListener(this));
  }
}

/*
 * Builds the compose screen as three tabs (recipients, message, send), each getting the Contacts
 * object built here as its "Shared" extra. That object is made from the "object" extra, which
 * holds a ScheduledTask to edit or is absent. The screen also shows ads and offers menu entries
 * that open the tasks list, the history and the settings.
 */
package com.sybetro.smsflow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.sybetro.smsflow.R;

import goodluck.AdManager;
import goodluck.BaseTabActivity;
import goodluck.Contacts;
import goodluck.ScheduledTask;

/**
 * Compose screen: three tabs share one Contacts object that holds the task being written, a new
 * one or the task in the "object" extra.
 */
public class Main extends BaseTabActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    // getSerializableExtra gives null when the screen opens without a task; Contacts receives that
    // null as it stands.
    Contacts shared = new Contacts(this, (ScheduledTask) getIntent().getSerializableExtra("object"));
    addTab(shared, "recipients", R.string.Recipients, TabSelectRecipients.class);
    addTab(shared, "message", R.string.Message, TabWriteMessage.class);
    addTab(shared, "send", R.string.Send, TabSend.class);

    AdManager.showAds(this);
  }

  private void addTab(Contacts shared, String tag, int label, Class activity) {
    TabHost tabHost = getTabHost();
    // The tab activity reads this object back from its intent under the key "Shared", so the key
    // must match there.
    Intent intent = new Intent(this, activity).putExtra("Shared", shared);
    tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(intent));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.mainmenu, menu);
    AdManager.setupNoAdMenu(this, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each known item starts its screen on top of this one and reports the click as handled; other
    // items go to the superclass.
    switch (item.getItemId()) {
      case R.id.tasks:
        startActivity(new Intent(this, Tasks.class));
        return true;
      case R.id.history:
        startActivity(new Intent(this, History.class));
        return true;
      case R.id.preferences:
        startActivity(new Intent(this, Preferences.class));
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}

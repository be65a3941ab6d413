/*
 * Lists the history entries from FlowDatabase through a HistoryAdapter and keeps the list current
 * with a HistoryRefreshHandler. That handler ticks only between onResume and onPause. Each of the
 * four clear menu items picks its own dialog listener, and the confirmation dialog hands that
 * listener to its Yes button, which clears the matching rows. refreshList reloads the adapter with
 * a fresh query and depends on the adapter made in onCreate.
 */
package com.sybetro.smsflow.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sybetro.smsflow.R;

import goodluck.ClearDeliveredClickListener;
import goodluck.ClearFailedClickListener;
import goodluck.ClearHistoryClickListener;
import goodluck.ClearSentClickListener;
import goodluck.FlowDatabase;
import goodluck.HistoryAdapter;
import goodluck.HistoryContextMenuListener;
import goodluck.HistoryRefreshHandler;

/**
 * Sent messages with their status, newest first; the list follows the database while shown.
 */
public class History extends ListActivity {
  private HistoryAdapter historyAdapter;
  private HistoryRefreshHandler refreshHandler;

  /**
   * Replaces all adapter items with the whole history read again from the database; called before
   * onCreate it fails on the null adapter.
   */
  public static void refreshList(History history) {
    history.historyAdapter.setItems(FlowDatabase.getInstance(history).getHistory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    historyAdapter = new HistoryAdapter(this);
    setListAdapter(historyAdapter);
    getListView().setOnCreateContextMenuListener(new HistoryContextMenuListener(this));
    refreshHandler = new HistoryRefreshHandler(this, (byte) 0);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Ticks start on every resume and stop on every pause, so refreshes happen only while this
    // screen is in front.
    refreshHandler.startTicks();
  }

  @Override
  protected void onPause() {
    super.onPause();
    refreshHandler.cancelTicks();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.historycontextmenu, menu);
    return true;
  }

  /**
   * Options and context menu alike: each clear action asks first.
   */
  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    // An item that is none of the four clear actions goes to the superclass, and no dialog is
    // shown.
    DialogInterface.OnClickListener clear;
    switch (item.getItemId()) {
      case R.id.clear_history:
        clear = new ClearHistoryClickListener(this);
        break;
      case R.id.clear_sent:
        clear = new ClearSentClickListener(this);
        break;
      case R.id.clear_delivered:
        clear = new ClearDeliveredClickListener(this);
        break;
      case R.id.clear_failed:
        clear = new ClearFailedClickListener(this);
        break;
      default:
        return super.onMenuItemSelected(featureId, item);
    }
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder.setMessage(getString(R.string.Ask_clear_history));
    dialogBuilder.setPositiveButton(getString(R.string.Yes), clear);
    // No has no listener, so it only closes the dialog and nothing is cleared.
    dialogBuilder.setNegativeButton(getString(R.string.No), null);
    dialogBuilder.show();
    return true;
  }
}

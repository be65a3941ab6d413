/*
 * Lists scheduled tasks from FlowDatabase through a TaskAdapter, with a row context menu and an
 * options menu both handled in onMenuItemSelected. Edit and copy open Main with a task in the
 * "object" extra, while remove and clear go through a Yes/No dialog whose listeners do the work. A
 * TasksObserver is registered only while the activity is resumed, and reloadTasks refreshes the
 * list and puts the task count in the title.
 */
package com.sybetro.smsflow.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sybetro.smsflow.R;

import goodluck.AdUtils;
import goodluck.ClearTasksClickListener;
import goodluck.FlowDatabase;
import goodluck.RemoveTaskClickListener;
import goodluck.ScheduledTask;
import goodluck.TaskAdapter;
import goodluck.TaskContextMenuListener;
import goodluck.TasksObserver;

public class Tasks extends ListActivity {
  private TaskAdapter taskAdapter;
  private TasksObserver observer;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // super.onBackPressed finishes this activity first; Main is then started with NEW_TASK and
    // SINGLE_TOP, so an instance already on top is reused rather than stacked again.
    Intent startMain = new Intent(this, Main.class);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(startMain);
  }

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scheduledtasks);

    getListView().setOnCreateContextMenuListener(new TaskContextMenuListener(this));

    taskAdapter = new TaskAdapter(this);
    setListAdapter(taskAdapter);

    observer = new TasksObserver(this, (byte) 0);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menuInstance) {
    getMenuInflater().inflate(R.menu.tasksoptionsmenu, menuInstance);
    return true;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    ScheduledTask selectedTask = null;
    // Only items from the row context menu carry an AdapterContextMenuInfo, so options-menu picks
    // leave selectedTask null and the task actions show a prompt instead.
    if (item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo) {
      AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
      selectedTask = (ScheduledTask)getListAdapter().getItem(menuInfo.position);
    }
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    switch (item.getItemId()) {
      case R.id.edit_task:
        if (selectedTask != null) {
          Intent editIntent = new Intent(this, Main.class);
          editIntent.putExtra("object", selectedTask);
          startActivityForResult(editIntent, 0);
        } else {
          Toast.makeText(this, getString(R.string.Ask_select_task), Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.create_copy:
        if (selectedTask != null) {
          Intent editIntent = new Intent(this, Main.class);
          editIntent.putExtra("object", selectedTask.copy());
          startActivityForResult(editIntent, 0);
        } else {
          Toast.makeText(this, getString(R.string.Ask_select_task), Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.remove_task:
        if (selectedTask != null) {
          // Nothing is removed until the Yes button runs RemoveTaskClickListener; the No button
          // only closes the dialog.
          dialogBuilder.setMessage(getString(R.string.Ask_remove_task, selectedTask.getId()));
          dialogBuilder.setPositiveButton(getString(R.string.Yes), new RemoveTaskClickListener(this, selectedTask));
          dialogBuilder.setNegativeButton(getString(R.string.No), null);
          dialogBuilder.show();
        } else {
          Toast.makeText(this, getString(R.string.Ask_select_task), Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.clear_tasks:
        // Clearing does not depend on a selected row.
        dialogBuilder.setMessage(getString(R.string.Ask_clear_tasks));
        dialogBuilder.setPositiveButton(getString(R.string.Yes), new ClearTasksClickListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.No), null);
        dialogBuilder.show();
        break;
      default:
        break;
    }
    // Every item, handled or not, is reported as consumed.
    return true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Paired with register in onResume, so the observer is active only while the list is in the
    // foreground.
    observer.unregister();
  }

  @Override
  protected void onResume() {
    super.onResume();
    observer.register();
  }

  /**
   * Called when the activity becomes visible; clears all notifications.
   */
  @Override
  protected void onStart() {
    super.onStart();
    AdUtils.getNotificationManager(this).cancelAll();
  }

  /**
   * Replaces the adapter's tasks with a fresh read of getActions, then formats the new count into
   * the title; the adapter must already exist, so this only works after onCreate.
   */
  public static void reloadTasks(Tasks tasks) {
    tasks.taskAdapter.setTasks(FlowDatabase.getInstance(tasks).getActions());
    tasks.setTitle(tasks.getString(R.string.Scheduled_tasks_title, tasks.taskAdapter.getCount()));
  }

}

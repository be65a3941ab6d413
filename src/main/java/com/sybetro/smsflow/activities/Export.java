/*
 * Shows a progress bar and a status line, then starts an XmlExportTask that writes an export file
 * to the root of external storage. The file is named after the database, with ".xml" added. The
 * task is given this activity and reaches the two views through the static getters. Those views
 * are assigned in onCreate before the task starts, so reading them earlier gives null.
 */
package com.sybetro.smsflow.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybetro.smsflow.R;

import goodluck.FlowDatabase;
import goodluck.XmlExportTask;

import java.io.File;

/**
 * Writes the tasks and the history to an XML file on external storage, beside the backup.
 */
public class Export extends Activity {
  private ProgressBar progressBar;
  private TextView statusText;

  /**
   * Static accessor that the export task uses to reach the progress view of the activity it was
   * given.
   */
  public static ProgressBar getProgressBar(Export export) {
    return export.progressBar;
  }

  public static TextView getStatusText(Export export) {
    return export.statusText;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.export);
    progressBar = (ProgressBar) findViewById(R.id.progress);
    statusText = (TextView) findViewById(R.id.status);

    File file = new File(Environment.getExternalStorageDirectory(), FlowDatabase.getName() + ".xml");
    new XmlExportTask(this, (byte) 0).execute(file.getAbsolutePath());
  }
}

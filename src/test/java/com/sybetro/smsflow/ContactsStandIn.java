package com.sybetro.smsflow;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for Android's contacts provider: a few people, each with a mobile number, answering
 * the columns asked for. Phone rows carry the number type in data2, name rows the given name.
 */
public class ContactsStandIn extends ContentProvider {
  static final Object[][] PEOPLE = {
    {1L, "Alice Martin", "Alice", "Martin", "+15550001"},
    {2L, "Bob Stone", "Bob", "Stone", "+15550002"},
    {3L, "Cass $mith", "Cass", "$mith", "+15550003"},
  };

  /** A test closes it to hold the contacts back until it opens it. */
  static CountDownLatch gate = new CountDownLatch(0);

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    try {
      gate.await();
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
    boolean phones = uri.getPath().endsWith("phones");
    MatrixCursor cursor = new MatrixCursor(projection);
    for (Object[] person : PEOPLE) {
      Object[] row = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) {
        switch (projection[i]) {
          case "": case "contact_id": row[i] = person[0]; break;
          case "display_name": row[i] = person[1]; break;
          case "data2": row[i] = phones ? 2 : person[2]; break;
          case "data3": row[i] = person[3]; break;
          case "data1": row[i] = person[4]; break;
          default: row[i] = null;
        }
      }
      cursor.addRow(row);
    }
    return cursor;
  }

  @Override public boolean onCreate() { return true; }
  @Override public String getType(Uri uri) { return null; }
  @Override public Uri insert(Uri uri, ContentValues values) { return null; }
  @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}

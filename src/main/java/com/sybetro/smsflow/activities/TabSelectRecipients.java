/*
 * Shows the device contacts in a ContactAdapter built on the task inside the shared Contacts
 * object from the "Shared" extra. Tapping a contact adds it as a recipient and the context menu
 * removes one. The filter field becomes visible only after onSearchRequested sets searching, and
 * onRecipientAdded hides and empties it again. The static accessors give the separate listener
 * classes the controller, adapter, field, count view and search flag. refreshContacts turns the
 * adapter filter off, rebuilds its section index and shows the row count.
 */
package com.sybetro.smsflow.activities;

import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.smsflow.R;

import goodluck.ClearButtonTouchListener;
import goodluck.ContactAdapter;
import goodluck.Contacts;
import goodluck.ContactsLoadingFilter;
import goodluck.ContactsReadyHandler;
import goodluck.RecipientContextMenuListener;
import goodluck.RecipientItemClickListener;
import goodluck.RecipientKeyListener;
import goodluck.RecipientSearchWatcher;
import goodluck.RecipientsRefreshListener;
import goodluck.SearchButtonListener;

/**
 * Recipients tab: the phone's contacts; a tap adds one to the shared task, the context menu
 * removes it. The filter field opens on search.
 */
public class TabSelectRecipients extends ListActivity {

  private Contacts controller;
  private ContactAdapter contactsAdapter;
  private EditText filterField;
  private TextView countView;
  /**
   * True from onSearchRequested until onRecipientAdded clears it.
   */
  private boolean searching = false;

  public static Contacts getController(TabSelectRecipients activity) {
    return activity.controller;
  }

  public static ContactAdapter getContactsAdapter(TabSelectRecipients activity) {
    return activity.contactsAdapter;
  }

  public static EditText getFilterField(TabSelectRecipients activity) {
    return activity.filterField;
  }

  public static TextView getCountView(TabSelectRecipients activity) {
    return activity.countView;
  }

  public static boolean isSearching(TabSelectRecipients activity) {
    return activity.searching;
  }

  /**
   * Closes the search once a contact is picked from it, so the whole list shows again.
   */
  public static void onRecipientAdded(TabSelectRecipients activity) {
    // When no search is open the field is left untouched, so adding from the full list changes
    // nothing here.
    if (activity.searching) {
      activity.searching = false;
      activity.filterField.setText("");
      activity.filterField.setVisibility(View.GONE);
    }
  }

  /**
   * The count is read after the filter is turned off and the index rebuilt. Example: with 120
   * contacts the count view shows "120".
   */
  public static void refreshContacts(TabSelectRecipients activity) {
    activity.contactsAdapter.setFilterActive(false);
    activity.contactsAdapter.buildSectionIndex();
    activity.countView.setText(String.valueOf(activity.contactsAdapter.getCount()));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tabselectrecipients);

    // getExtras() is null for an intent without extras, so this screen must be started with the
    // "Shared" extra, as Main's tabs do.
    controller = (Contacts) getIntent().getExtras().getSerializable("Shared");
    // Rows not yet picked are white on black, picked ones black on white.
    contactsAdapter = new ContactAdapter(this, controller.getTask(), Color.BLACK, Color.WHITE);
    setListAdapter(contactsAdapter);

    countView = (TextView) findViewById(R.id.count);
    filterField = (EditText) findViewById(R.id.filter);
    // setCompoundDrawables draws with the bounds already set on each drawable, so both icons get
    // their intrinsic size first.
    Drawable searchIcon = getResources().getDrawable(android.R.drawable.ic_menu_search);
    Drawable clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
    searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    filterField.setCompoundDrawables(searchIcon, null, null, null);
    // setFilters replaces any filters the field had, so ContactsLoadingFilter becomes its only
    // input filter.
    filterField.setFilters(new InputFilter[] { new ContactsLoadingFilter(this) });
    filterField.addTextChangedListener(new RecipientSearchWatcher(this, searchIcon, clearIcon));
    // The watcher and the touch listener get the same clear icon object that the field shows.
    filterField.setOnTouchListener(new ClearButtonTouchListener(this, clearIcon));

    getListView().setOnKeyListener(new RecipientKeyListener(this));
    getListView().setOnItemClickListener(new RecipientItemClickListener(this));
    getListView().setOnCreateContextMenuListener(new RecipientContextMenuListener(this));
    findViewById(R.id.search).setOnClickListener(new SearchButtonListener(this));
    findViewById(R.id.refresh).setOnClickListener(new RecipientsRefreshListener(this));

    // polls until the contacts are loaded
    new ContactsReadyHandler(this);
  }

  @Override
  public boolean onSearchRequested() {
    // Super is not called, so no system search opens; the hidden filter field is shown and focused
    // instead.
    searching = true;
    filterField.setVisibility(View.VISIBLE);
    filterField.requestFocus();
    return true;
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The position indexes the adapter as it is now. After the removal the adapter is told to
    // redraw so the row loses its picked colors.
    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    controller.getTask().removeRecipient(contactsAdapter.getContact(menuInfo.position));
    contactsAdapter.notifyDataSetChanged();
    return true;
  }
}

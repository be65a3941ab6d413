/*
 * Edits the message text of a task held by a shared Contacts object, which comes from the retained
 * non-configuration instance or else from the "Shared" intent extra. onPostCreate renders the
 * stored message into the EditText through SpanTemplate, and onPause writes the edited text back
 * as template text, so the task's message is current whenever the screen leaves the foreground.
 * The extras button's context menu inserts date and time tokens as SpanTemplate spans, and each
 * insertion refreshes a character counter that turns approximate once tokens are present. The
 * cursor selection is kept across pause, resume and instance-state restore.
 */
package com.sybetro.smsflow.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.smsflow.R;

import goodluck.AdUtils;
import goodluck.Contacts;
import goodluck.ExtrasClickListener;
import goodluck.MenuClickListener;
import goodluck.MessageTextWatcher;
import goodluck.PreviewClickListener;
import goodluck.ReportBugClickListener;
import goodluck.SpanTemplate;

import java.util.Calendar;

public class TabWriteMessage extends Activity {

  private EditText messageEditText;
  private Button extrasButton;
  private Button previewButton;
  private TextView charCountView;
  /**
   * Holds the task being edited; the same instance is handed back in
   * onRetainNonConfigurationInstance, so a configuration change resumes with the edited object
   * rather than the one in the intent extra.
   */
  private Contacts sharedMessage;
  /**
   * Selection offsets saved in onPause or onRestoreInstanceState and reapplied in onPostResume;
   * they must fall within the restored text, since setSelection takes offsets inside the text.
   */
  private int selectionStart = 0;
  private int selectionEnd = 0;

  /**
   * Static accessors expose the private views to code outside this class.
   */
  public static EditText getMessageEditText(TabWriteMessage tb) {
    return tb.messageEditText;
  }
  
  public static Button getPreviewButton(TabWriteMessage tb) {
    return tb.previewButton;
  }
  
  private String getMessageBody() {
    return messageEditText.getText().toString();
  }
  
  @Override
  public boolean onContextItemSelected(MenuItem menuItem) {
    // Return if this MenuItem has sub menu
    if (menuItem.hasSubMenu()) {
      return true;
    }
    
    CharSequence selectedToken = menuItem.getTitle();
    
    Spanned styledToken = SpanTemplate.wrapAsToken(selectedToken);
    
    // The token replaces the current selection; with no selection, start equals end and the token
    // is inserted at the cursor.
    int selectionStart = messageEditText.getSelectionStart();
    
    messageEditText.getText().replace(selectionStart, messageEditText.getSelectionEnd(), styledToken);
    // The selection end has moved to the end of the inserted token
    messageEditText.getText().setSpan(new SpanTemplate(menuItem.getItemId()), selectionStart, messageEditText.getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    updateCharCount();
    
    return true;
  }
  
  @Override
  @SuppressLint("NewApi")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tabwritemessage);
    
    // A retained instance takes priority over the intent extra; on a first launch it is null, and
    // the "Shared" extra must then be present.
    sharedMessage = (Contacts)getLastNonConfigurationInstance();
    if (sharedMessage == null) {
      sharedMessage = (Contacts)getIntent().getExtras().getSerializable("Shared");
    }
    
    // SpanTemplate is initialised here, before onPostCreate and the context menu call into it.
    SpanTemplate.initTokens(this);
    charCountView = (TextView)findViewById(R.id.charcount);
    messageEditText = (EditText)findViewById(R.id.messagetext);
    extrasButton = (Button)findViewById(R.id.extras);
    previewButton = (Button)findViewById(R.id.preview);
    Button menuButton = (Button)findViewById(R.id.menu);
    Button reportErrorButton = (Button)findViewById(R.id.report_bug);

    messageEditText.addTextChangedListener(new MessageTextWatcher(this));

    registerForContextMenu(extrasButton);

    extrasButton.setOnClickListener(new ExtrasClickListener(this));

    previewButton.setOnClickListener(new PreviewClickListener(this));

    menuButton.setOnClickListener(new MenuClickListener(this));

    reportErrorButton.setOnClickListener(new ReportBugClickListener(this));

  }

  @Override
  public void onCreateContextMenu(ContextMenu menu,
      View v,
      ContextMenu.ContextMenuInfo menuInfo) {

    super.onCreateContextMenu(menu, v, menuInfo);

    // Context menu creation of extrasButton
    if (v == extrasButton) {
      // The menu is inflated on each open, so each title is the current time formatted with the
      // DateUtils flags that SpanTemplate.valueOfToken gives for that item, previewing every
      // format.
      this.getMenuInflater().inflate(R.menu.messageextrasmenu, menu);
      Calendar cal = Calendar.getInstance();
      for (int i : new int[] { R.id.extra_sending_date_text_short,
          R.id.extra_sending_date_text_medium,
          R.id.extra_sending_date_text_long,
          R.id.extra_sending_date_numeric,
          R.id.extra_sending_time_24h,
          R.id.extra_sending_time_ampm,
          R.id.extra_sending_date_time_numeric,
          R.id.extra_sending_date_time_text_short,
          R.id.extra_sending_date_time_text_medium,
          R.id.extra_sending_date_time_text_long }) {
        menu.findItem(i)
            .setTitle(DateUtils.formatDateTime(this,
                cal.getTimeInMillis(),
                SpanTemplate.valueOfToken(i)));
      }
    }

  }

  @Override
  protected void onPause() {
    super.onPause();
    // Writing the template back here keeps the task's message in step before the activity may be
    // stopped or recreated.
    sharedMessage.getTask().setMessage(SpanTemplate.toTemplateText(messageEditText.getText()));
    selectionStart = messageEditText.getSelectionStart();
    selectionEnd = messageEditText.getSelectionEnd();

    AdUtils.getInputMethodManager(this).hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after onRestoreInstanceState, so the text is in place before onPostResume applies the
    // saved selection to it.
    SpanTemplate.applyToEditable(this, messageEditText.getText(), sharedMessage.getTask().getMessage());
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    messageEditText.setSelection(selectionStart, selectionEnd);
    messageEditText.requestFocus();
    // Focus is requested first so the keyboard, hidden in onPause, opens on the message field.
    AdUtils.getInputMethodManager(this).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Replaces the zero defaults with the offsets saved by onSaveInstanceState; onPostResume
    // applies them.
    selectionStart = savedInstanceState.getInt("SelectionStart");
    selectionEnd = savedInstanceState.getInt("SelectionEnd");
  }

  @Override
  public Object onRetainNonConfigurationInstance() {
    return sharedMessage;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("SelectionStart", messageEditText.getSelectionStart());
    outState.putInt("SelectionEnd", messageEditText.getSelectionEnd());
  }

  public static void refreshCharCount(TabWriteMessage tab) {
    tab.updateCharCount();
  }

  private void updateCharCount() {
    // For example, 10 plain GSM characters give {1, 10, 150}, so the full count shows 1 message
    // with 10 used out of 160.
    int[] msgInfo = SmsMessage.calculateLength(getMessageBody(), false);
    /*
     * 0: the number of SMS messages required
     * 1: the number of code units used
     * 2: the number of code units remaining until the next message
     */
    if (getMessageBody().length() == 0) {
      // Empty text is shown as zero messages rather than the count calculateLength returns.
      msgInfo[0] = 0;
    }
    // With any SpanTemplate span in the text, only the message count is shown, using the
    // approximate plural string.
    if (messageEditText.getText().getSpans(0, messageEditText.length(), SpanTemplate.class).length != 0) {
      charCountView.setText(getResources().getQuantityString(R.plurals.Sms_chars_count_approx,
          msgInfo[0],
          msgInfo[0]));
      return;
    }

    // Otherwise the string gets the message count, the units used and the message capacity, which
    // is used plus remaining.
    charCountView.setText(getResources().getQuantityString(R.plurals.Sms_chars_count,
        msgInfo[0],
        msgInfo[0],
        msgInfo[1],
        msgInfo[1] + msgInfo[2]));
  }

}

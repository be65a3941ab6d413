/*
 * Refreshes the count after each edit of the message text by calling
 * TabWriteMessage.refreshCharCount; the two other TextWatcher callbacks do nothing.
 */
package goodluck;

import android.text.Editable;
import android.text.TextWatcher;

import com.sybetro.smsflow.activities.TabWriteMessage;

/**
 * Refreshes the SMS count after every change of the message text.
 */
public final class MessageTextWatcher implements TextWatcher
{
    private TabWriteMessage activity;

    public MessageTextWatcher(TabWriteMessage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Runs once the Editable holds the new text, so the count sees the edit; it also fires
        // when the text is set from code.
        TabWriteMessage.refreshCharCount(activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}

/*
 * Blocks typing into a field until contacts are loaded, showing a short loading toast for each
 * rejected edit.
 */
package goodluck;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class ContactsLoadingFilter implements InputFilter
{
    private TabSelectRecipients activity;

    public ContactsLoadingFilter(TabSelectRecipients activity)
    {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // reject typed text until the contacts are loaded
        if ( !Contacts.isContactsLoaded())
        {
            Toast.makeText(activity, activity.getString(R.string.Loading_contacts), Toast.LENGTH_SHORT)
                 .show();
            // An empty string replaces the inserted text with nothing, so the edit is dropped.
            return "";
        }

        // Null tells the framework to accept the source text unchanged.
        return null;
    }
}

/*
 * Filters the contacts adapter as the search text changes, then updates the count label and shows
 * or hides the clear icon. Edits made before contacts finish loading do nothing here.
 */
package goodluck;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.sybetro.smsflow.activities.TabSelectRecipients;

public final class RecipientSearchWatcher implements TextWatcher
{
    private TabSelectRecipients activity;

    public RecipientSearchWatcher(TabSelectRecipients activity, Drawable searchIcon, Drawable clearIcon)
    {
        this.activity = activity;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
    }

    private final Drawable searchIcon;
    private final Drawable clearIcon;

    @Override
    public final void afterTextChanged(Editable s)
    {
        if (Contacts.isContactsLoaded())
        {
            // The text is trimmed before filtering, so surrounding spaces do not change the
            // result; e.g. " ann " filters as "ann".
            TabSelectRecipients.getContactsAdapter(activity).filter(s.toString().trim());
            TabSelectRecipients.getCountView(activity).setText(String.valueOf(TabSelectRecipients.getContactsAdapter(activity).getCount()));
            // The right drawable is set only while text exists; ClearButtonTouchListener reads
            // that slot to decide whether a touch can clear.
            TabSelectRecipients.getFilterField(activity)
                               .setCompoundDrawables(searchIcon,
                                                  null,
                                                  s.length() > 0 ? clearIcon : null,
                                                  null);
        }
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

/*
 * Feeds a list view with contacts, either the full list from Contacts or a filtered subset, and
 * supplies an A–Z fast-scroll index. A row is drawn with swapped background and text colours when
 * its phone number is already a recipient of the given ScheduledTask. filter fills a reused list
 * and switches to it through setFilterActive, which also notifies the view. buildSectionIndex maps
 * each letter to its first row, and it has to be called again after the visible list changes
 * because neither filter nor setFilterActive calls it.
 */
package goodluck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.QuickContactBadge;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetro.smsflow.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ContactAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Twenty-six sections; getSectionForPosition sends any sort key not starting with an uppercase
	 * A–Z letter to the last one.
	 */
	private static final String[] sectionLetters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * Task whose recipient numbers decide which rows are shown as selected.
	 */
	private ScheduledTask selection;
	private int selectedColor;
	private int normalColor;
	/**
	 * Maps a section number (a boxed int) to the first row of that section; buildSectionIndex
	 * fills it.
	 */
	private Map sectionPositions;
	private Map sectionCache;
	private Context context;
	private List filteredItems;
	/**
	 * Points either at filteredItems or at the list returned by Contacts.getContacts(). It is not
	 * a copy, so getContacts hands out that same list.
	 */
	private List visibleItems;
	private int layoutRes;

	public ContactAdapter(final Context context, final ScheduledTask selection, final int normalColor, final int selectedColor) {
		this.context = context;
		this.layoutRes = R.layout.contactentry;
		this.selection = selection;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.filteredItems = new ArrayList();
		this.sectionPositions = new HashMap();
		this.sectionCache = new HashMap();
		this.setFilterActive(false);
	}

	public Contact getContact(final int position) {
		return (Contact) this.visibleItems.get(position);
	}

	public List getContacts() {
		return this.visibleItems;
	}

	@Override
	public int getCount() {
		// Reports no rows until Contacts says its data is loaded, even if visibleItems is already
		// set.
		if (this.visibleItems == null || !Contacts.isContactsLoaded()) return 0;
		else return this.visibleItems.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.visibleItems.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return ((Contact) this.visibleItems.get(position)).getEntryId();
	}

	@Override
	public int getPositionForSection(final int section) {
		try {
			// A section that was never put into the map gives null, and unboxing it throws; the
			// catch then answers row 0.
			return (Integer) this.sectionPositions.get(section);
		} catch (final Throwable t) {
			return 0;
		}
	}

	@Override
	public int getSectionForPosition(final int position) {
		try {
			final Contact contact = (Contact) this.visibleItems.get(position);
			final String key = contact.getSortKey();
			final int character = key.charAt(0);
			// Example: sort key "Maria" gives 'M' - 'A' = 12. Lowercase or other first characters
			// fall to section 25, and an empty key throws and yields section 0.
			if (character >= 'A' && character <= 'Z') {
				return character - 'A';
			} else return ContactAdapter.sectionLetters.length - 1;
		} catch (final Throwable t) {
			return 0;
		}
	}

	@Override
	public Object[] getSections() {
		return ContactAdapter.sectionLetters;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = AdUtils.getLayoutInflater(this.context).inflate(this.layoutRes, null);
		}
		final Contact contact = (Contact) this.visibleItems.get(position);
		// Selected rows use selectedColor as background and normalColor for text, the reverse of
		// other rows.
		convertView.setBackgroundColor(this.selection.hasRecipient(contact) ? this.selectedColor : this.normalColor);
		final QuickContactBadge badge = (QuickContactBadge) convertView.findViewById(R.id.contact_photo);
		final TextView line1 = (TextView) convertView.findViewById(R.id.contact_line1);
		final TextView line2 = (TextView) convertView.findViewById(R.id.contact_line2);
		badge.setImageBitmap(contact.getPhoto());
		line1.setText(contact.getDisplayName());
		line2.setText(contact.getLabel(this.context));
		line1.setTextColor(this.selection.hasRecipient(contact) ? this.normalColor : this.selectedColor);
		line2.setTextColor(this.selection.hasRecipient(contact) ? this.normalColor : this.selectedColor);
		return convertView;
	}

	public synchronized void filter(final String query) {
		// The list is cleared in place; while the filter is active, this is the same list the view
		// is showing.
		this.filteredItems.clear();
		try {
			// the query is matched literally, spaces act as wildcards
			final Pattern filter = Pattern.compile(".*" + Pattern.quote(query).replace(" ", "\\E.*\\Q") + ".*", Pattern.CASE_INSENSITIVE);
			for (final Contact contact : (ArrayList<Contact>) Contacts.getContacts()) {
				if (filter.matcher(contact.getSortKey()).matches() || filter.matcher(contact.getDisplayName()).matches()) {
					this.filteredItems.add(contact);
				}
			}
			this.setFilterActive(true);
		} catch (final NullPointerException e) {
			Toast.makeText(this.context, "Unable to filter contacts!", Toast.LENGTH_SHORT).show();
		}
	}

	public void setFilterActive(final boolean active) {
		if (active) {
			this.visibleItems = this.filteredItems;
		} else {
			this.visibleItems = Contacts.getContacts();
		}
		// Notifies on every call, so the view redraws even when the list reference is unchanged.
		this.notifyDataSetChanged();
	}

	public void buildSectionIndex() {
		// Any exception, such as one from an empty sort key, stops the build and leaves the
		// entries made so far.
		try {
			this.sectionPositions.clear();
			this.sectionCache.clear();
			int letter = 0;
			// Section A always starts at row 0.
			this.sectionPositions.put(letter, 0);
			for (int position = 0; position < this.visibleItems.size(); ++position) {
				final Contact contact = (Contact) this.visibleItems.get(position);
				final String key = contact.getSortKey();
				// Advances the letter until it reaches the key's first character and records this
				// row as the start of every letter passed. Example: with keys Anna and Carl, both
				// B and C start at row 1.
				while (key.charAt(0) > ContactAdapter.sectionLetters[letter].charAt(0)) {
					this.sectionPositions.put(++letter, position);
				}
			}
			// Letters after the last key point at the final row.
			while (letter < ContactAdapter.sectionLetters.length) {
				this.sectionPositions.put(++letter, this.visibleItems.size() - 1);
			}
		} catch (final Throwable t) {
		}
	}

}

/*
 * Supplies new item and drop-down views for a cursor-backed list by inflating layout resources
 * with a shared inflater.
 */
package goodluck;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetro.smsflow.R;

public abstract class InflaterCursorAdapter extends CursorAdapterBase {
	/**
	 * Both the drop-down and the item layout start as the same resource.
	 */
	private int dropDownLayoutId = R.layout.abc_search_dropdown_item_icons_2line;
	private LayoutInflater inflater;
	private int itemLayoutId = R.layout.abc_search_dropdown_item_icons_2line;

	public InflaterCursorAdapter(Context context) {
		super(context);
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	@Override
	public View newView(Context host, Cursor cursor, ViewGroup root) {
		// Passing root with attachToRoot false applies the parent's layout parameters without
		// adding the view, leaving attachment to the list.
		return this.inflater.inflate(this.itemLayoutId, root, false);
	}

	@Override
	public final View newDropDownView(Context host, Cursor cursor, ViewGroup root) {
		return this.inflater.inflate(this.dropDownLayoutId, root, false);
	}
}

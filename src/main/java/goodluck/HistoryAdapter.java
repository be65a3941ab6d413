/*
 * Renders a list of HistoryEntry objects, one row per sent message, showing recipient, address
 * label, body, numeric date and time, and a coloured delivery status. The list arrives through
 * setItems, and the adapter shows no rows until then.
 */
package goodluck;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybetro.smsflow.R;

import java.util.List;

/**
 * Lists sent-message history, with a coloured status for each entry's status.
 */
public final class HistoryAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve status strings and format dates.
     */
    private Context context;
    /**
     * Null until setItems is called, and getCount treats that as empty.
     */
    private List items;
    private int layoutRes;

    public HistoryAdapter(final Context context) {
        this.context = context;
        this.layoutRes = R.layout.historyentry;
        this.items = null;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        // Positions at or past the end give null rather than an exception.
        return position >= this.items.size() ? null : this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated without a parent, and a row the list view hands back is reused as
            // is.
            convertView = AdUtils.getLayoutInflater(this.context).inflate(this.layoutRes, null);
        }
        final HistoryEntry entry = (HistoryEntry) this.items.get(position);
        final TextView recipient = (TextView) convertView.findViewById(R.id.historyrecipient);
        final TextView phone = (TextView) convertView.findViewById(R.id.historyphone);
        final TextView body = (TextView) convertView.findViewById(R.id.historymessage);
        final TextView date = (TextView) convertView.findViewById(R.id.historydate);
        final TextView result = (TextView) convertView.findViewById(R.id.historyresult);
        recipient.setText(entry.getRecipientName());
        phone.setText(entry.getAddressLabel(this.context));
        body.setText(entry.getBody());
        // DateUtils formats the date with year and time, all numeric.
        date.setText(DateUtils.formatDateTime(this.context, entry.getDate().getTimeInMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
        final String status;
        final int color;
        // Yellow is sending, cyan sent, green delivered, and every error is red. Generic failure
        // and null PDU share the plain "Error" label. Any other status shows magenta "Unknown".
        switch (entry.getStatus()) {
            case SENDING:
                status = this.context.getString(R.string.Sending);
                color = Color.YELLOW;
                break;
            case SENT:
                status = this.context.getString(R.string.Sent);
                color = Color.CYAN;
                break;
            case DELIVERED:
                status = this.context.getString(R.string.Delivered);
                color = Color.GREEN;
                break;
            case ERROR_NO_SERVICE:
                status = this.context.getString(R.string.Error_no_service);
                color = Color.RED;
                break;
            case ERROR_GENERIC_FAILURE:
            case ERROR_NULL_PDU:
                status = this.context.getString(R.string.Error);
                color = Color.RED;
                break;
            case ERROR_RADIO_OFF:
                status = this.context.getString(R.string.Error_radio_off);
                color = Color.RED;
                break;
            default:
                status = this.context.getString(R.string.Unknown);
                color = Color.MAGENTA;
        }
        result.setText(status);
        result.setTextColor(color);
        return convertView;
    }

    public void setItems(final List items) {
        // The caller's list is kept, not copied, so the caller's own later edits show up on the
        // next redraw.
        this.items = items;
        this.notifyDataSetChanged();
    }

}

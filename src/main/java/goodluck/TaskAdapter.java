/*
 * Shows scheduled tasks as rows, each with an id title, next run time, message, recipient summary
 * and activation toggle. A row's toggle gets its TaskToggleListener when the row is first
 * inflated, and it finds its task through the position stored in the button's tag. toggleTask
 * writes the flipped flag to FlowDatabase and calls Planner.start. It leaves the task object and
 * the list unchanged, and the list only changes through setTasks.
 */
package goodluck;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sybetro.smsflow.R;
import com.sybetro.smsflow.services.Planner;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TaskAdapter extends BaseAdapter {

	/**
	 * Upper bound on how many recipient names one row lists.
	 */
	private static int maxRecipients = 15;

	/**
	 * Package-private so the listener classes can build dialogs and reach the database with it.
	 */
	Context context;
	private int layoutRes;
	private List tasks;

	public TaskAdapter(final Context context) {
		this.context = context;
		this.layoutRes = R.layout.taskentry;
		this.tasks = null;
	}

	@Override
	public int getCount() {
		return this.tasks != null ? this.tasks.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return position >= this.tasks.size() ? null : this.tasks.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = AdUtils.getLayoutInflater(this.context).inflate(this.layoutRes, null);
			final ToggleButton activated = (ToggleButton) convertView.findViewById(R.id.activated);
			// The listener is attached only when the row is created. Because getView refreshes the
			// tag every time, a recycled row acts on its current task.
			activated.setOnClickListener(new TaskToggleListener(this, activated));
		}
		final ScheduledTask scheduledTask = (ScheduledTask) this.tasks.get(position);

		final TextView title = (TextView) convertView.findViewById(R.id.task_title);
		final TextView nextSchedule = (TextView) convertView.findViewById(R.id.next_schedule);
		final TextView message = (TextView) convertView.findViewById(R.id.task_message);
		final TextView recipients = (TextView) convertView.findViewById(R.id.task_recipients);
		final ToggleButton activated = (ToggleButton) convertView.findViewById(R.id.activated);

		title.setText(this.context.getResources().getString(R.string.Task_number, scheduledTask.getId()));

		// Past-due tasks get a red bar with black text; other tasks get the dark system background
		// and the title's text colours.
		nextSchedule.setBackgroundColor(scheduledTask.isPastDue() ? Color.RED : this.context.getResources().getColor(android.R.color.background_dark));
		if (scheduledTask.isPastDue()) {
			nextSchedule.setTextColor(Color.BLACK);
		} else {
			nextSchedule.setTextColor(title.getTextColors());
		}
		nextSchedule.setText(this.context.getResources().getString(R.string.Next_schedule, DateUtils.formatDateTime(this.context, scheduledTask.getScheduledTime().getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)));

		message.setText(scheduledTask.getMessage());

		final Collection recs = scheduledTask.getRecipients();
		final int size = recs.size();
		final Iterator it = recs.iterator();
		String text = this.context.getResources().getQuantityString(R.plurals.Recipients_count, size, size);
		// Names follow the count text, separated by commas, with the localised "and" before the
		// last one; three recipients give "A, B and C". With more than 15 recipients, only 15
		// names appear and no "and" is added.
		for (int i = 0; i < TaskAdapter.maxRecipients && i < size; ++i) {
			final Contact rec = (Contact) it.next();
			if (i > 0) {
				if (i + 1 == size) {
					text += " " + this.context.getString(R.string.and) + " ";
				} else {
					text += ", ";
				}
			}
			text += rec.getDisplayName();
		}

		recipients.setText(text);
		activated.setChecked(scheduledTask.isActivated());
		activated.setTag(position);

		return convertView;
	}

	public void setTasks(final List tasks) {
		this.tasks = tasks;
		this.notifyDataSetChanged();
	}

	void toggleTask(final ScheduledTask task) {
		// Writes the opposite of the task's current flag, looked up by id.
		FlowDatabase.getInstance(this.context).setActivated(task.getId(), !task.isActivated());
		Planner.start(this.context);
	}

}

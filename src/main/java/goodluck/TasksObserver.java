/*
 * Keeps the Tasks screen in step with the database by posting message 0 to itself every second;
 * register starts the loop, unregister stops it, and lastTick holds the modification time last
 * loaded.
 */
package goodluck;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybetro.smsflow.activities.Tasks;

import java.util.Calendar;

/**
 * Polls once per second while registered and reloads the tasks on the first tick or when they
 * changed after the last reload.
 */
@SuppressLint("HandlerLeak")
public final class TasksObserver extends Handler
{
    private Tasks tasks;
    private Calendar lastTick = null;

    private TasksObserver(Tasks tasks)
    {
        this.tasks = tasks;
    }

    /**
     * The byte argument is unused and only selects this public constructor, which delegates to the
     * private one.
     */
    public TasksObserver(Tasks tasks, byte b)
    {
        this(tasks);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Clearing queued ticks before reposting leaves at most one pending tick, even if register
        // ran while one was waiting.
        removeMessages(0);

        Calendar lastModification = FlowDatabase.getInstance(this.tasks).getActionsLastModified();
        // A null lastTick marks the first tick, so the list loads once even if nothing changed;
        // later reloads need a strictly newer time.
        if (this.lastTick == null || lastTick.before(lastModification))
        {
            this.lastTick = lastModification;
            Tasks.reloadTasks(this.tasks);
        }

        sendEmptyMessageDelayed(0, 1000);
    }

    public final void unregister()
    {
        removeMessages(0);
    }

    public final void register()
    {
        removeMessages(0);
        sendEmptyMessage(0);
    }
}

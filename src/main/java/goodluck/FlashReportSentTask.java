/*
 * Records flash_sms_report_sent_30 as true and commits it synchronously through the given editor.
 */
package goodluck;

import android.content.SharedPreferences;

public final class FlashReportSentTask implements Runnable
{
    private final SharedPreferences.Editor editor;

    public FlashReportSentTask(SharedPreferences.Editor editor)
    {
        this.editor = editor;
    }

    @Override
    public final void run()
    {
        editor.putBoolean("flash_sms_report_sent_30", true);
        editor.commit();
    }
}

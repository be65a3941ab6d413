package goodluck;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

public final class DeleteFileOnClickListener implements DialogInterface.OnClickListener
{
	private final File file;
    private final Context context;

	public DeleteFileOnClickListener(File file, Context context)
	{
		this.file = file;
        this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		// The delete result is ignored; the backup runs again even if the file remains.
		file.delete();
        AdUtils.backupDatabase(context);
	}
}

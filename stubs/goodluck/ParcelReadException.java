// Stand-in for the services' parcel parse exception (outside library).
package goodluck;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException
{
	public ParcelReadException(String message, Parcel parcel)
	{
		super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
	}
}
